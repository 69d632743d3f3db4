/*
 * Draws each valid row's first value as a horizontal band, stacked from the top of a square plot,
 * and shapes the stack into an outline that narrows from full width at the top to barWidthPercent
 * of the width at the bottom. onDataChanged installs a size-limited, possibly transposed copy of
 * the data as the host model. render reads options, handleMessage splits the bounds between a left
 * legend and the plot, and draw sizes the plot, builds one ColoredDataPoint per band into
 * overlays[0] and then masks or clips to the outline. setup animates those points through their
 * tweens, tryDraw places their data labels, and processInput and drawLabel restyle bars and show a
 * label for the tapped item.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.locale.ChartLocalization;
import app.map.AppHelpers;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.Node2;
import app.map.SinInOutTween;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.QuadCurve;
import render.RTreeNode;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// ─────────────────────────────────────────────────────────────────────────────
// BarSeriesRenderer — renders each row as a stacked segment inside a
// tapering outline
// ─────────────────────────────────────────────────────────────────────────────
public class BarSeriesRenderer extends ChartItem {
    /**
     * Square region the bands fill, computed in draw from the host bounds minus legend and label
     * space; buildSelectionOutline and the mask path both trace their curves inside it, so it must
     * be set before either runs.
     */
    public BaseRenderer plotBounds;


    /**
     * Set in render from the prefix of the series_height option and read once per row in draw to
     * pick how each band's height is derived.
     */
    public int  scaleType;          // 0 = linear, 1 = log, 2 = even
    /**
     * Parsed from the datalabel_font_color option in render; when non-null, tryDraw puts it on the
     * label style for every label position.
     */
    public Color2 dataLabelColor;

    /**
     * Top edge reference for scaleDelta and for the bar animation; handleMessage sets it, draw
     * replaces it with plotBounds, and onDataChanged and releaseData set it to null, which makes
     * updateTooltipValues skip every bar.
     */
    public BaseRenderer plotArea;
    /**
     * Set in draw when the widest side label is wider than a third of the plot; tryDraw then cuts
     * side labels down to labelWidth.
     */
    public boolean   labelsTruncated;

    public double  largeMargin  = 22.0;
    public double  mediumMargin = 16.0;
    public double  smallMargin  = 10.0;
    public boolean showBorder   = true;
    public Color2  fillColor    = Color2.WHITE;
    public Color2  gridColor    = new Color2("#8A8D8F");

    /**
     * Width of the outline's bottom as a percentage of the plot width; at 30 the outline is inset
     * 35% of the width on each side at the bottom.
     */
    public final double barWidthPercent;
    /**
     * Width reserved for side labels, measured in draw as the widest label text and capped at a
     * third of the plot width.
     */
    public double labelWidth;

    { this.barWidthPercent = 30.0; this.labelWidth = 0; this.scaleType = 0; }

    // ── scaleDelta — inset of the tapering outline at the given y coordinate ─
    public final double scaleDelta(double y) {
        // Inset grows linearly with distance below the plot top. Example: barWidthPercent 30,
        // plotArea.top 100, y 300 gives delta 200 and an inset of 0.35 × 200 = 70.
        double delta = y - plotArea.top;
        return (100.0 - barWidthPercent) / 2.0 / 100.0 * delta;
    }

    // ── tryDraw — positions and draws the data label of a bar ───────────────
    @Override
    public final boolean tryDraw(BarLayout barLayout, CanvasSink canvas, RTreeNode parent,
                                 PlotElement element, Object popupResult) {

        // Only data points can take a label, and a missing layout draws nothing, so the caller
        // gets false.
        if (element == null || !(element instanceof ColoredDataPoint) || barLayout == null) {
            return false;
        }

        ColoredDataPoint dp = (ColoredDataPoint) element;
        String labelText = barLayout.getLabelText(dp.value, true);

        // Works on a copy so shifting the label anchor does not move the bar rectangle itself.
        BaseRenderer r = dp.rect.copy();
        // Positions 12, 13 and 14 are side labels; 13 moves the anchor's left edge left by the
        // outline inset at the bar's middle, while 14 keeps it and draws a leader line below.
        if (barLayout.labelPosition == 13 || barLayout.labelPosition == 14) {
            if (barLayout.labelPosition == 13) {
                r.left -= scaleDelta(r.centerY());
            }
            if (labelsTruncated) {
                labelText = ChartStrings.truncateToWidth(labelWidth, this.host.barLayout.style, canvas, labelText);
            }
        } else if (barLayout.labelPosition == 12) {
            // Position 12 moves the anchor's left edge right by the inset at the bar's middle.
            r.left += scaleDelta(r.centerY());
            if (labelsTruncated) {
                labelText = ChartStrings.truncateToWidth(labelWidth, this.host.barLayout.style, canvas, labelText);
            }
        } else {
            // Any other position is rewritten to 3 on the shared layout, so the colour branch
            // below and every later bar see position 3.
            barLayout.labelPosition = 3;
        }

        BaseRenderer labelRect = barLayout.computeBarRect(r, canvas, labelText);
        // An explicit dataLabelColor always wins; otherwise only position 3 gets a contrast
        // colour, and side labels keep the layout's colour.
        if (barLayout.labelPosition != 3 || dataLabelColor != null) {
            if (dataLabelColor != null) {
                barLayout.style.color = dataLabelColor;
            }
        } else {
            Color2 barColor = element.style.color;
            // The contrast is judged on the opaque colour; the copy keeps the element's own style
            // colour unchanged.
            if (barColor.alpha != 255) {
                barColor = barColor.copy();
                barColor.alpha = 255;
            }
            Color2 labelColor = this.host.colorMapper.contrastFor(barColor);
            // The contrast colour goes onto a new style built from the current one, which is then
            // installed on the layout.
            TextStyle2 newStyle = new TextStyle2(barLayout.style);
            barLayout.style = newStyle;
            newStyle.color = labelColor;
        }

        boolean result = barLayout.addBarShape(canvas, labelText, labelRect, parent, null);

        // pass 14: draw a leader line from the outline edge towards the label
        if (result && barLayout.labelPosition == 14) {
            // Leader line runs from the outline edge to 7 pixels short of the anchor's right side,
            // so it is drawn only when the inset exceeds 7. Example: right 500, inset 40 draws
            // from x 460 to x 493.
            double pct = scaleDelta(r.centerY());
            if (pct > 7.0) {
                Path2 arrow = new Path2(r.right() - pct, r.centerY(),
                                        r.right() - 7.0,  r.centerY());
                Fill  f = null;
                StrokeStyle s = new StrokeStyle(Color2.BLACK, 1.0);
                DrawItem item = new DrawItem(arrow, f, s);
                ClipItem ci = new ClipItem(item);
                this.host.appendItem(ci);
                // The line is registered both with the host drawing and with the label layout's
                // item list.
                this.host.barLayout.items.add(ci);
            }
        }
        return result;
    }

    // ── isCompatible — returns true only if every value is zero or missing ──
    @Override
    public final boolean isCompatible(ChartData data) {
        // NaN and zero count as empty; the first other value returns false, and data with no rows
        // or cells returns true.
        for (DataColumn row : (List<DataColumn>) data.rows) {
            for (Cell cell : (Collection<Cell>) row.cells.values()) {
                if (!Double.isNaN(cell.getComputedValue()) && cell.getComputedValue() != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    // ── handleMessage — resize plot area and configure legend ────────────────
    @Override
    public void handleMessage(ChartController renderer) {
        // With no room for a legend the plot keeps the full host bounds; the early return below
        // leaves this copy in place.
        BaseRenderer bounds = this.host.bounds.copy();
        plotArea = bounds;

        boolean hideLegend = ParamChecks.isTrueString(this.host.getOption("hide_legend"));

        // The legend is laid out only when it is not hidden and the bounds are wider than 400 and
        // taller than 210.
        if (hideLegend || !(bounds.width > 400.0) || !(bounds.height > 210.0)) {
            return;
        }

        // Legend takes the left two fifths and the plot the right three fifths. Example: width
        // 1000 gives a 400-wide legend, a plot starting 400 to the right and 600 wide, and a gap
        // of 70.
        double legendWidth = 2.0 * bounds.width / 5.0;
        int    gap         = (int)(bounds.width * 0.07);

        int    plotLeft  = (int)(bounds.left + legendWidth);
        int    plotTop   = (int)bounds.top;
        int    plotW     = (int)(3.0 * bounds.width / 5.0);
        int    plotH     = (int)bounds.height;
        plotArea         = new BaseRenderer(plotLeft, plotTop, plotW, plotH);

        // An existing legend element is reused and reconfigured; only a newly made one is added as
        // a child, after setup below.
        ChartLegend legend = (ChartLegend) this.host.findTextElement();
        boolean isFresh = (legend == null);
        if (isFresh) {
            legend = new ChartLegend(renderer, this.host);
        }

        double totalH = bounds.height;
        // Height under 280 or legend width under 180 calls useLargeFont, height under 380 or width
        // under 220 calls useSmallFont, and larger space calls neither.
        if (totalH < 280.0 || legendWidth < 180.0) {
            legend.useLargeFont();
        } else if (totalH < 380.0 || legendWidth < 220.0) {
            legend.useSmallFont();
        }

        if (bounds.width > 900.0) {
            legend.labelColumns = 30;
        }

        legend.setBoundsRect((int)bounds.left, (int)bounds.top, (int)legendWidth, (int)bounds.height);
        // Legends narrower than 220 get no label padding; wider ones get the 7% gap computed
        // above.
        if (legendWidth < 220.0) {
            legend.labelPadding = 0;
        } else {
            legend.labelPadding = gap;
        }
        legend.percentOfPrevious = true;
        legend.summaryMode = 1;

        if (isFresh) {
            this.host.addChild(legend);
        }
    }

    // ── onReset — rebuilds the series color list ─────────────────────────────
    @Override
    public final void onReset() {
        // Both counts are the row count, so one colour is generated per row of the current host
        // model.
        int autoIndex   = this.host.dataModel.getRowCount();
        int seriesCount = this.host.dataModel.getRowCount();
        this.host.colorList = this.host.colorMapper.createColors(
            seriesCount, autoIndex, this.host, false);
    }

    @Override
    public void render() {
        if (this.host.hasOptions()) {
            // Hover and label templates are rewritten from the plain value placeholders to their
            // original-value forms.
            this.host.replaceTextPlaceholder("%_VALUE", "%_ORIG_VALUE");
            this.host.replaceTextPlaceholder("%_PERCENT_OF_TOTAL", "%_ORIG_PERCENT_OF_TOTAL");

            if (this.host.getOption("series_height") != null) {
                String heightOpt = this.host.getOption("series_height");
                // Prefix match is case-insensitive: "even…" gives 2, "log…" gives 1 and any other
                // text gives 0; without the option the previous value stays.
                if (heightOpt.toLowerCase().startsWith("even")) {
                    scaleType = 2;
                } else if (heightOpt.toLowerCase().startsWith("log")) {
                    scaleType = 1;
                } else {
                    scaleType = 0;
                }
            }
        }

        // Read even when hasOptions is false, so this option is honoured on its own.
        if (this.host.getOption("datalabel_font_color") != null) {
            Color2 c = this.host.colorMapper.parseColor(
                this.host.getOption("datalabel_font_color"), false);
            dataLabelColor = c;
        }

        // The default hover template is set only when none is already present.
        if (this.host.getHoverText() == null) {
            this.host.hoverText = "%_CATEGORY_NAME : %_ORIG_VALUE";
        }
    }

    // ── isActive ─────────────────────────────────────────────────────────────
    @Override
    public final boolean isActive() {
        // Pushes the current data through onDataChanged so the host model and warnings are
        // refreshed, then returns false.
        onDataChanged(this.data);
        return false;
    }

    // ── refresh ──────────────────────────────────────────────────────────────
    @Override
    public void refresh() {
        // The previous host model is released before being replaced, unless it is already
        // this.data or shadowData. shadowData is released only if it is a different object.
        if (this.data != null && this.host.dataModel != null && this.host.dataModel != this.data
                && this.host.dataModel != this.shadowData) {
            this.host.dataModel.dispose();
        }
        if (this.data != null) {
            // After the old model is released, the host model becomes this.data.
            this.host.dataModel = this.data;
        }
        if (this.shadowData != null && this.shadowData != this.data) {
            this.shadowData.dispose();
        }
        // Cleared in every case so a later refresh cannot dispose the same shadow copy again.
        this.shadowData = null;
    }

    // ── draw — main rendering entry point ────────────────────────────────────
    @Override
    public void draw(CanvasSink canvas) {
        // Log scale check scans at most 5000 valid rows and stops at the first zero or negative
        // value, showing the warning once; NaN values are skipped.
        if (scaleType == 1) {
            DataColumn row = this.host.dataModel.findFirstNumericRow();
            int rowCount = 0;
            while (row != null && rowCount < 5000) {
                double v = row.firstCell().number;
                if (!Double.isNaN(v) && (v < 0.0 || v == 0)) {
                    this.host.setMessage(ChartLocalization.getLocalizedValue(
                        "WARN_INVALID_FOR_LOG_SCALE", this.host.host.locale));
                    break;
                }
                ++rowCount;
                row = this.host.dataModel.nextValidRow(row);
            }
        }

        // Colours are rebuilt before any band asks for its series colour.
        onReset();

        this.plotBounds = this.host.bounds.copy();

        if (this.host.findTextElement() != null) {
            // A legend on the left pushes the plot's left edge to the legend's right edge and
            // removes the legend's width.
            this.plotBounds.left = this.host.findTextElement().bounds.right();
            this.plotBounds.width = this.host.bounds.width - this.host.findTextElement().bounds.width;
        }

        double maxLabelW = 0.0;
        // Labels are measured only when they are shown beside the bars (positions 12 to 14); rows
        // whose first value is NaN are skipped because they get no band.
        if (this.host.barLayout != null && !this.host.labelsHidden &&
            (this.host.barLayout.labelPosition == 12 ||
             this.host.barLayout.labelPosition == 13 ||
             this.host.barLayout.labelPosition == 14)) {

            for (DataColumn row : (List<DataColumn>) this.host.dataModel.rows) {
                if (!Double.isNaN(row.firstCell().getComputedValue())) {
                    Cell cell = row.firstCell();
                    String text = this.host.barLayout.getLabelText(cell, true);
                    TextSize textSize = canvas.measureText(text, this.host.barLayout.style);
                    if (textSize.width > maxLabelW) {
                        maxLabelW = textSize.width;
                    }
                }
            }
        }

        this.labelWidth = maxLabelW;
        // Example: plot width 600 and widest label 250 caps labelWidth at 200 and marks labels for
        // truncation.
        if (labelWidth > 0.0 && labelWidth > this.plotBounds.width / 3.0) {
            labelWidth = this.plotBounds.width / 3.0;
            labelsTruncated = true;
        }

        if (labelWidth > 0.0) {
            this.plotBounds.width -= labelWidth;
        }

        // The longer side is given minus half the difference to bring the plot toward a square, so
        // the outline's curves keep their proportions. Example: width 500, height 300 calls
        // growWidth(-100).
        if (this.plotBounds.width > this.plotBounds.height) {
            double excess = (this.plotBounds.width - this.plotBounds.height) / 2.0 * -1.0;
            this.plotBounds.growWidth((int) excess);
        } else if (this.plotBounds.height > this.plotBounds.width) {
            double excess = (this.plotBounds.height - this.plotBounds.width) / 2.0 * -1.0;
            this.plotBounds.growHeight((int) excess);
        }

        // Position 12 labels sit to the left of the bands, so the plot moves right by the reserved
        // label width.
        if (labelWidth > 0.0 && this.host.barLayout.labelPosition == 12) {
            this.plotBounds.left += labelWidth;
        }
        // The outline starts at the top of the plot, where scaleDelta and the bar animation measure from.
        plotArea = this.plotBounds;

        // Points from an earlier draw are indexed and dropped; overlays[0] then collects every
        // band's point in drawing order, which updateBarShape and processInput rely on by index.
        if (this.host.overlays.size() > 0) {
            this.host.indexItems(this.host.overlays);
            this.host.overlays = new ArrayList<>();
        }

        this.host.overlays.add(new ListHolder(new ArrayList<>(), null));
        boolean useNativeBus = this.host.host.usesNativeCardBus();
        boolean allSelected  = (this.host.dataModel != null && this.host.dataModel.allSelected);

        // Bands are stacked downward from the plot top; yCursor advances by each band's height.
        double yCursor = this.plotBounds.top;
        DataColumn row = this.host.dataModel.findFirstNumericRow();

        if (this.host.host.darkMode) {
            this.host.host.theme.quaternary = new Color2("#FFFFFF00");
        }

        Color2 bgColor = Color2.WHITE;
        if (this.host.getFallbackColor() != null) {
            bgColor = this.host.getFallbackColor();
        }

        // A see-through background cannot hide the area outside the outline by painting over it,
        // so the outline is installed as a clip before the bands and closed after them.
        boolean transparentBg = bgColor.alpha < 255;
        if (transparentBg) {
            buildSelectionOutline();
        }

        int rowIdx = 0;
        // At most 5000 rows are visited; rows whose first value is NaN get no band and do not move
        // yCursor.
        while (row != null && rowIdx < 5000) {
            if (!Double.isNaN(row.firstCell().getComputedValue())) {
                Cell firstCell = row.firstCell();

                double segH;
                int scaleType = this.scaleType;

                if (scaleType == 1) {
                    // Log scale: share of this value's log10 in the sum of all log10 values
                    int sampled = 0;
                    // First pass finds the smallest non-zero magnitude among unflagged, non-NaN
                    // cells; the 5000 cap counts every cell visited, skipped ones included.
                    double minMag = Double.MAX_VALUE;
                    double log10Min;
                    double sumLog = 0.0;

                    for (Cell c : (Collection<Cell>) firstCell.displayInfo.cells.values()) {
                        if (c != null && !c.hasFlag() && !Double.isNaN(c.getComputedValue())) {
                            double v = c.getComputedValue();
                            if (v < 0.0) v = v * -1.0;
                            if (v < minMag && v != 0) minMag = v;
                        }
                        ++sampled;
                        if (sampled > 5000) break;
                    }

                    double minLog = Math.log(minMag) / Math.log(10.0);
                    // Multiplier lifts the smallest value to at least 100 so every log is
                    // positive. Example: minMag 0.05 gives log −1.30, floor(1.30) + 2 = 3,
                    // multiplier 1000, and log10(50) ≈ 1.70; minMag above 1 keeps multiplier 1.
                    if (minLog <= 0.0) {
                        log10Min = Math.floor(minLog * -1.0) + 2.0;
                        log10Min = Math.pow(10.0, log10Min);
                    } else {
                        log10Min = 1.0;
                    }

                    sampled = 0;
                    // Second pass sums log10 of each scaled positive magnitude under the same
                    // filter and cap.
                    for (Cell c : (Collection<Cell>) firstCell.displayInfo.cells.values()) {
                        if (c != null && !c.hasFlag() && !Double.isNaN(c.getComputedValue())) {
                            double v = c.getComputedValue();
                            if (v < 0.0) v = v * -1.0;
                            if (v > 0.0) {
                                sumLog += Math.log(v * log10Min) / Math.log(10.0);
                            }
                        }
                        ++sampled;
                        if (sampled > 5000) break;
                    }

                    // The band's height is its scaled log's share of that sum; a zero value or a
                    // sum of zero gives no height.
                    if (firstCell.number != 0) {
                        double valueLog = Math.log(firstCell.getComputedValue() * log10Min) / Math.log(10.0);
                        segH = sumLog > 0.0 ? valueLog / sumLog : 0.0;
                    } else {
                        segH = 0.0;
                    }
                    segH = segH * this.plotBounds.height;

                } else if (scaleType == 2) {
                    // Even scale splits the height equally among up to 5000 valid rows. Example:
                    // height 400 and 5 rows gives 80 each.
                    int validRows = this.host.dataModel.countValidRowsUpTo(5000);
                    segH = (validRows > 0) ? this.plotBounds.height / (double) validRows : this.plotBounds.height;

                } else {
                    // Linear scale uses the value's share of the sum of absolute values. Example:
                    // values 30 and 10 with height 400 give 300 and 100.
                    double magSum = firstCell.displayInfo.sumAbsoluteValues(5000, false);
                    segH = (magSum > 0.0) ? firstCell.number / magSum : 0.0;
                    segH = segH * this.plotBounds.height;
                }

                // Negative shares are flipped so every band stacks downward.
                if (segH < 0.0) segH = segH * -1.0;
                // Grouped rows still get a point and clip item but take no height.
                if (row.grouped) segH = 0.0;

                Color2 barColor = this.host.getSeriesColor(
                    firstCell, firstCell.getInfoSummary(), row.rowCount);
                Fill fill = new Fill(barColor);
                // On the native card bus, rows with a locked layout are drawn in a muted version
                // of their colour.
                boolean rowLocked = useNativeBus && row.lockedLayout;

                if (rowLocked) {
                    Color2 muted = fill.color.muted();
                    fill = new Fill(muted);
                }

                BaseRenderer barRect = new BaseRenderer(this.plotBounds.left, yCursor, this.plotBounds.width, segH);
                ColoredDataPoint pt = new ColoredDataPoint(firstCell, barRect, fill, null);
                pt.selected = true;

                if (useNativeBus && allSelected && !rowLocked) {
                    pt.highlighted = true;
                }

                ClipItem barClipItem = new ClipItem();
                // The clip item carries the band's shape together with its point, so taps and
                // restyling can map a drawn shape back to its data.
                barClipItem.addShapeWithValue(new DrawItem(barRect, fill, (StrokeStyle) null), pt);
                this.host.addClipItem(barClipItem);
                ((ListHolder) this.host.overlays.get(0)).items.add(pt);

                yCursor += segH;
            }
            ++rowIdx;
            row = this.host.dataModel.nextValidRow(row);
        }

        // Close the clip, or mask the area outside the outline with the background
        if (transparentBg) {
            DrawItem border = new DrawItem();
            border.clipped = true;
            ClipItem borderClip = AppHelpers.newWrapper(border);
            // Clearing the host clip before adding the wrapper ends the outline clip begun in
            // buildSelectionOutline.
            this.host.clip = null;
            this.host.addClipItem(borderClip);
        } else {
            Path2 p = new Path2();
            // Mask has two closed regions, right and left, each bounded by the plot side and a
            // quadratic curve from a top corner to the outline's bottom corner; it is filled and
            // stroked with the background so bands outside the outline disappear.
            double maxPctW = (barWidthPercent / 100.0);
            double pb  = this.plotBounds.width;
            double pb2 = this.plotBounds.height;
            double yFrac = 0.0 * pb2;
            // Curve control points sit 35% of the width in from each side.
            double maxD  = (double)((float) pb) * 0.35;
            double qy    = AppHelpers.scaleForward(pb2, yFrac, 2.0, this.plotBounds.top);

            // The right region starts one pixel past the plot's right edge so the mask covers the
            // edge column too.
            p.addSegment(new PathSegment(0, this.plotBounds.right() + 1.0, this.plotBounds.top));

            // Example: width 400 and barWidthPercent 30 gives (int)(0.3 × 400) = 120 and an inset
            // of (400 − 120) / 2 = 140 on each side at the bottom.
            double inset = (int)((pb - (int)(maxPctW * pb)) / 2.0);

            p.addSegment(new QuadCurve(
                this.plotBounds.right() - maxD, qy,
                this.plotBounds.right() + 1.0 - inset,
                this.plotBounds.bottom() + 1.0 - yFrac));

            p.addSegment(new PathSegment(1, this.plotBounds.right() + 1.0, this.plotBounds.bottom() + 1.0));
            p.addSegment(new PathSegment());

            p.addSegment(new PathSegment(0, this.plotBounds.left, this.plotBounds.bottom() + 1.0));
            p.addSegment(new PathSegment(1, this.plotBounds.left + inset, this.plotBounds.bottom() + 1.0 - yFrac));

            p.addSegment(new QuadCurve(this.plotBounds.left + maxD, qy, this.plotBounds.left, this.plotBounds.top));
            p.addSegment(new PathSegment());
            p.fromShape = true;

            Fill borderFill = new Fill(bgColor);
            StrokeStyle borderStroke = new StrokeStyle(bgColor, 1.0);
            ClipItem outlineClip = new ClipItem(new DrawItem(p, borderFill, borderStroke));
            this.host.addClipItem(outlineClip);
        }

        this.host.onEnabledChanged(false);

        if (this.host.barLayout != null) {
            // Labels are laid out only after every band's point exists, since tryDraw reads each
            // point's rectangle.
            this.host.barLayout.computeLayout(canvas, false);
        }

        if (this.host.children2 != null) {
            Iterator<Node2> it = this.host.children2.iterator();
            while (it.hasNext()) {
                it.next().attachCanvas(canvas);
            }
        }
    }

    // ── updateBarShape ───────────────────────────────────────────────────────
    public final void updateBarShape(int barIndex, ClipItem clipItem) {
        // barIndex must match the order of points in overlays[0] built by draw; the bar gets back
        // its element's own fill and loses any stroke.
        PlotElement element = (PlotElement) ((ListHolder) this.host.overlays.get(0)).items.get(barIndex);
        DrawItem shape = (DrawItem) clipItem.shapes.get(0);
        shape.fill = element.style;
        shape.stroke = null;
    }

    // ── buildSelectionOutline ────────────────────────────────────────────────
    public final void buildSelectionOutline() {
        // Traces the outline interior as one closed path: top right, curve to the bottom-right
        // inset, line to the bottom-left inset, curve up to the top left, then back to the start.
        // It becomes the host clip for everything added until the clip is cleared.
        Path2 path = new Path2();
        double maxWPct = (barWidthPercent / 100.0);
        double pb  = this.plotBounds.width;
        double pb2 = this.plotBounds.height;
        double yFrac = pb2 * 0.0;
        double maxD  = (double)((float) pb) * 0.35;
        double qy    = AppHelpers.scaleForward(pb2, yFrac, 2.0, this.plotBounds.top);

        path.addSegment(new PathSegment(0, this.plotBounds.right() + 1.0, this.plotBounds.top));

        double inset = (int)((pb - (int)(maxWPct * pb)) / 2.0);

        path.addSegment(new QuadCurve(
            this.plotBounds.right() - maxD, qy,
            this.plotBounds.right() + 1.0 - inset,
            this.plotBounds.bottom() + 1.0 - yFrac));

        path.addSegment(new PathSegment(1, this.plotBounds.left + inset, this.plotBounds.bottom() + 1.0));
        path.addSegment(new QuadCurve(this.plotBounds.left + maxD, qy, this.plotBounds.left, this.plotBounds.top));
        path.addSegment(new PathSegment(1, this.plotBounds.right() + 1.0, this.plotBounds.top));
        path.addSegment(new PathSegment());
        path.fromShape = true;

        DrawItem drawEvt = new DrawItem(path, null, null);
        drawEvt.clipped = true;
        ClipItem outlineClip = AppHelpers.newWrapper(drawEvt);
        this.host.addClipItem(outlineClip);
        this.host.clip = path;
    }

    // ── onDataChanged ────────────────────────────────────────────────────────
    @Override
    public void onDataChanged(ChartData data) {
        // Only the first data set is adopted; later calls keep the existing model and only redo
        // the checks below.
        if (data != null && this.data == null) {
            this.data       = data;
            this.shadowData = data;

            ChartData shadow = this.shadowData.subset(5001, 5001);
            if (this.shadowData != this.data
                    && this.shadowData != shadow
                    && this.shadowData != this.host.dataModel) {
                this.shadowData.dispose();
            }

            // The subset copy becomes the shadow and, below, the host model.
            this.shadowData = shadow;

            // Data with more than one column is transposed once, so the band loop reads each
            // series through the rows it walks.
            if (this.shadowData.getColumnCount() > 1 && !this.shadowData.transposed) {
                this.shadowData.swapRowsAndColumns();
            }

            this.host.dataModel = this.shadowData;
            // The name index is built on the final, possibly transposed model.
            this.host.dataModel.buildNameIndex();
        }

        // Cleared so animation frames skip bars until handleMessage or draw sets the plot again.
        plotArea = null;

        // A true result from normalizeNegatives shows the negative-numbers warning.
        if (this.host.dataModel.normalizeNegatives()) {
            this.host.setMessage(ChartLocalization.getLocalizedValue(
                "WARN_NEGATIVE_NUMBERS", this.host.host.locale));
        }

        // Matches the 5000-row caps used in draw.
        if (this.host.dataModel.visibleCount > 5000) {
            this.host.warnNotAllData();
        }
    }

    // ── releaseData ──────────────────────────────────────────────────────────
    @Override
    public void releaseData(ChartData data) {
        super.releaseData(data);
        fillColor = null;
        gridColor = null;
        plotArea  = null;
    }

    // ── setup — advances the bar animation ───────────────────────────────────
    @Override
    public void setup(String event, String string2, long clockTime,
                      long normalizedProgress, long tweenId, CanvasSink canvas) {

        List animList = this.host.children;

        Color2 bgColor = Color2.WHITE;
        boolean transparentBg = (this.host.getFallbackColor() != null
                ? this.host.getFallbackColor() : bgColor).alpha < 255;

        // Tweens are created once, when the first point has none; every point in every list then
        // gets a SinInOutTween built from clockTime, tweenId and string2.
        if (this.host.overlays.size() > 0) {
            if (((ListHolder) this.host.overlays.get(0)).items != null
                    && ((ListHolder) this.host.overlays.get(0)).items.size() > 0
                    && ((ColoredDataPoint) ((ListHolder) this.host.overlays.get(0)).items.get(0)).tween == null) {

                for (ListHolder col : (ArrayList<ListHolder>) this.host.overlays) {
                    for (PlotElement pe : (List<PlotElement>) col.items) {
                        ((ColoredDataPoint) pe).tween = new SinInOutTween(clockTime, tweenId, string2);
                    }
                }
            }

            // With an opaque background the last child is the outline mask added by draw; it is
            // taken out before the children are disposed and put back after the new frame so it
            // stays on top.
            ClipItem last = (ClipItem) TextMathUtils.getFromEnd(animList, 1);

            if (!transparentBg) {
                animList.remove(last);
            }
            ParamChecks.disposeAll(animList);

            // With a see-through background the old clip is disposed with the rest and the outline
            // clip is rebuilt around the new frame.
            if (transparentBg) {
                buildSelectionOutline();
            }

            // Adds one interpolated bar per animated point.
            updateTooltipValues(canvas, event, normalizedProgress);

            if (transparentBg) {
                DrawItem d = new DrawItem();
                d.clipped = true;
                ClipItem sentinel = AppHelpers.newWrapper(d);
                this.host.clip = (Path2) null;
                this.host.addClipItem(sentinel);
            } else {
                animList.add(last);
            }

            // Once normalizedProgress reaches tweenId and label state exists, labels are laid out
            // against the bars.
            if (normalizedProgress >= tweenId && this.host.hasLabelState()) {
                this.host.barLayout.computeLayout(canvas, false);
            }
        }
    }

    // ── updateTooltipValues ──────────────────────────────────────────────────
    public void updateTooltipValues(CanvasSink canvas, String event, long phase) {
        Iterator<ListHolder> colIter = this.host.overlays.iterator();
        while (colIter.hasNext()) {
            ListHolder col = colIter.next();
            Iterator<PlotElement> elemIter = col.items.iterator();
            while (elemIter.hasNext()) {
                PlotElement pe = elemIter.next();
                if (pe instanceof ColoredDataPoint) {
                    ColoredDataPoint dp = (ColoredDataPoint) pe;
                    // Bars without a tween, or any bar while plotArea is null, are left out of the
                    // frame.
                    if (dp.tween != null && plotArea != null) {
                        double t = dp.tween.progress(phase);
                        BaseRenderer r = dp.rect;
                        double orig0     = r.left;
                        double origTop   = plotArea.top;
                        double origWidth = r.width;

                        // Each coordinate is passed to scaleInverse with its start (plotArea.top
                        // for y, 1 for height, the bar's own width for width), the final rect
                        // value and the tween's progress t.
                        double y0 = AppHelpers.scaleInverse(origTop,   r.top,    t, origTop);
                        double h0 = AppHelpers.scaleInverse(1.0,       r.height, t, 1.0);
                        double x0 = (r.left - orig0) * t + orig0;
                        double w0 = AppHelpers.scaleInverse(origWidth, r.width,  t, origWidth);

                        BaseRenderer scaledRect = new BaseRenderer(x0, y0, w0, h0);
                        DrawItem barShape = new DrawItem(scaledRect, dp.style, dp.bounds);
                        ClipItem barClip  = new ClipItem();
                        barClip.addShapeWithValue(barShape, dp);
                        this.host.addClipItem(barClip);
                    }
                }
            }
        }
    }

    // ── shouldSkip — reprocesses the input only when the target changed ──────
    @Override
    public boolean shouldSkip(OffsetScaleCanvas canvas, Object extra) {
        // Identity comparison: repeating the same target returns false without reprocessing.
        if (this.cachedValue != extra) {
            this.cachedValue = extra;
            return processInput(canvas, extra);
        }
        return false;
    }

    @Override
    public boolean processInput(CanvasSink renderer, Object tappedItem) {

        // A host that is not editable only shows the label and reports false.
        if (!this.host.isEditable()) {
            this.drawLabel(renderer, tappedItem);
            return false;
        }

        // Taps on a clip item are treated as having no target.
        if (tappedItem != null && tappedItem instanceof ClipItem) {
            tappedItem = null;
        }

        renderer.invalidate();

        // Highlighted bars stay unchanged when the host uses the native card bus and all data is
        // selected.
        boolean lockedLayout = this.host.host != null
                && this.host.host.usesNativeCardBus()
                && this.host.dataModel.allSelected;

        ChartLegend legend = (ChartLegend) this.host.findTextElement();
        // Without a legend the limit defaults to 1000 with no overflow.
        int legendLimit = 1000;
        boolean legendOverflow = false;
        if (legend != null) {
            legendLimit    = legend.itemLimit;
            legendOverflow = legend.limitOverflow;
        }

        int selectedIndex = -1;
        // selectedIndex is filled in as the tapped element is met, so bars checked before it
        // compare against −1.
        for (ClipItem ci : (List<ClipItem>) this.host.children) {
            Object resolved = this.host.resolveValue(ci);
            if (resolved == null) continue;

            int idx = ((ListHolder) this.host.overlays.get(0)).items.indexOf(resolved);
            if (resolved == tappedItem) selectedIndex = idx;

            // A tapped row restores its own band's style.
            if (tappedItem != null
                    && tappedItem instanceof DataColumn
                    && resolved instanceof PlotElement
                    && ((PlotElement) resolved).value.formatInfo == tappedItem) {

                updateBarShape(idx, ci);
                continue;
            }

            // With a tap, other bars get applyLegendStyle with no colour, except highlighted bars
            // under a locked layout, and bars at or past the legend limit when the tapped bar sits
            // exactly at that limit and the legend overflows.
            if (tappedItem != null
                    && resolved != tappedItem
                    && (!lockedLayout || !(resolved instanceof PlotElement)
                        || !((PlotElement) resolved).highlighted)) {
                if (legend == null) {
                    applyLegendStyle(ci, (Color2) null);
                    continue;
                }
                int limit = legend.itemLimit;
                if (selectedIndex != limit || idx < limit || !legend.limitOverflow) {
                    applyLegendStyle(ci, (Color2) null);
                    continue;
                }
            }
            // With no tap every bar gets its own style back.
            updateBarShape(idx, ci);
        }

        ArrayList<Node2> children2 = this.host.children2;
        if (children2 != null) {
            Iterator<Node2> c2Iter = children2.iterator();
            while (c2Iter.hasNext()) {
                c2Iter.next().onDraw(renderer, tappedItem);
            }
        }

        // No label is shown when the tapped bar is past an overflowing legend's limit and more
        // than limit + 1 rows are visible; otherwise the tapped item is labelled.
        if (tappedItem != null
                && legendOverflow
                && selectedIndex >= legendLimit
                && this.host.dataModel.visibleCount > legendLimit + 1) {
            this.drawLabel(renderer, (Object) null);
        } else {
            this.drawLabel(renderer, tappedItem);
        }

        return true;
    }

    // ── drawLabel ────────────────────────────────────────────────────────────
    public void drawLabel(CanvasSink canvas, Object hoveredElement) {
        // The previous label and title are removed first, so a null element only clears them.
        this.host.releaseSecondaryOverlay();
        this.host.title = null;

        if (hoveredElement != null) {
            DataLabelRenderer labelLayout = this.host.ensureLabelOverlay();

            if (hoveredElement instanceof ColoredDataPoint) {
                ColoredDataPoint dp = (ColoredDataPoint) hoveredElement;
                String displayText = labelLayout.formatLabelText(
                    this.host.formatOptions, dp.value, false);
                // The formatted text is stored on the point and used as the host title.
                dp.label = displayText;
                this.host.title = displayText;

                BaseRenderer anchor = dp.rect.copy();
                // The anchor starts at the bar's vertical middle.
                anchor.top = dp.rect.centerY();

                int measuredW2 = labelLayout.adjustPosition(0, dp.value);
                Point2 drawPos = SeriesLabel.anchorPoint(anchor, measuredW2);
                String label   = labelLayout.formatLabelText(this.host.formatOptions, dp.value, false);
                labelLayout.addTextLabel(canvas, label, drawPos, measuredW2, false);
            }
        }
    }
}
