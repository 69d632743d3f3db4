/*
 * Lays out and paints a chart in which each visible data column becomes a band of per-category
 * rectangles, either stacked or side by side, with optional curved, stepped or folded outlines.
 * onLayoutReady walks the visible columns from last to first and builds, for each one, per-cell
 * ShapeAnnotation hit shapes plus a parent annotation that holds the band's rectangles and
 * offsets. Each of these goes into host.overlays as a ListHolder. onAxisLabelChanged
 * re-interpolates those annotations for an animation time and outlines each band through drawPath,
 * while updateSelectedItems redraws bands for dimming and legend focus. In folded mode,
 * recordExtremes fills upperPoints and lowerPoints, which must be allocated first, and drawFolds
 * shades the space between pairs of categories. render turns the host's "style" option into the
 * folded, curved and stepped flags read by the other methods.
 */
package app.chart2;

import app.canvas.OffsetScaleCanvas;
import app.chart3.BarSeriesLayout;
import app.chart3.ChartAxis;
import app.chart3.LogAxis;
import app.chart3.NumericAxis;
import app.chart3.SpcLineRenderer;
import app.chart3.TimeAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.map.ClipItem;
import app.map.Tween;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.CubicCurve;

/**
 * Shares host, chart, data and shadowData with ChartViewBase, and writes its layout into
 * host.overlays for the drawing methods to read back.
 */
public final class LineRenderer extends ChartViewBase {
    /**
     * Set or cleared only by render from the "style" option; isFolded also requires flagQ to be
     * off before any fold work is done.
     */
    public boolean folded;
    /**
     * Indexed by category slot; each entry holds the outermost extent recorded so far, the larger
     * bottom edge or, when flipped, the larger right edge. A null entry means that category got no
     * rectangle.
     */
    public Point2[] upperPoints;
    /**
     * Counterpart of upperPoints holding the smaller top edge or, when flipped, the smaller left
     * edge. Both arrays are reallocated on each layout or animation pass and set to null by
     * releaseData.
     */
    public Point2[] lowerPoints;

    @Override
    public final void redrawOverlay() {
        if (this.isFolded()) {
            this.drawFolds();
        }
    }

    @Override
    public final boolean acceptsSelection(final DrawItem item) {
        final Object resolvedItem = this.host.resolveItem(item);
        // A band's parent annotation carries rects, so it is never offered for selection. Any
        // other item is accepted only when it has no fill or a transparent fill.
        if (resolvedItem != null && resolvedItem instanceof ShapeAnnotation && ((ShapeAnnotation)resolvedItem).rects != null) {
            return false;
        }
        return item.fill == null || item.fill.color == Color2.TRANSPARENT;
    }

    @Override
    public final void onAxisLabelChanged(final ChartView2 c, final String src, final long ms, final ChartAxis item) {
        // Clearing first keeps items drawn in earlier frames from piling up under this frame.
        c.children.clear();
        double axisSize = item.getPreferredSize();
        // A time axis uses its actual size rather than its preferred size for interpolation.
        if (item instanceof TimeAxis) {
            axisSize = item.getSize();
        }
        final ArrayList<ListHolder> overlays = this.host.overlays;
        // Paired with clearViewportSelection at the end of this method, so the whole frame is
        // drawn inside that bracket.
        this.pushViewportSelection(!this.host.chartPickerShown, false, false);
        // Fresh arrays each frame so the extremes reflect only this frame's interpolated
        // rectangles, sized to visibleCount.
        if (this.isFolded()) {
            this.upperPoints = new Point2[this.host.dataModel.visibleCount];
            this.lowerPoints = new Point2[this.host.dataModel.visibleCount];
        }
        for (final ListHolder listHolder : overlays) {
            if (listHolder.isExpanded()) {
                // Filled by position in the holder's item list, not by category. i advances for
                // every item, including those without a tween, so the outline keeps gaps where no
                // rectangle exists.
                final BaseRenderer[] array = new BaseRenderer[this.host.dataModel.visibleCount];
                int i = 0;
                int finished = 0;
                for (final PlotElement plotElement : (List<PlotElement>) listHolder.items) {
                    final ShapeAnnotation shapeAnnotation = (ShapeAnnotation)plotElement;
                    final Tween graphItems2 = shapeAnnotation.annotation;
                    if (graphItems2 != null) {
                        double value = graphItems2.progress(ms);
                        // Progress is clamped to at least 0.001, so a tween that has not started
                        // still interpolates with a small positive value instead of zero.
                        if (value < 0.001) {
                            value = 0.001;
                        }
                        final Object interpolateBounds = shapeAnnotation.interpolateBounds(src, c, value, axisSize);
                        // interpolateBounds may hand back either a finished DrawItem or a bare
                        // rectangle. A rectangle is wrapped through buildDecoration.
                        final DrawItem drawItem = interpolateBounds instanceof DrawItem ? ((DrawItem)interpolateBounds) : shapeAnnotation.buildDecoration((BaseRenderer)interpolateBounds);
                        // Only rectangle-shaped results feed the outline and the fold extremes;
                        // other shapes leave a null gap.
                        if (drawItem.isRect()) {
                            array[i] = drawItem.getRectangle();
                            if (this.isFolded()) {
                                // sampleCount holds the category slot from layout, so it must be
                                // below visibleCount to index the freshly allocated arrays.
                                this.recordExtremes(shapeAnnotation.sampleCount, array[i]);
                            }
                        }
                        // One item past 0.99 progress is enough to mark the whole band finished,
                        // and then every item in it gets its label bar.
                        if (value > 0.99) {
                            finished = 1;
                        }
                    }
                    ++i;
                }
                if (listHolder.parent != null) {
                    // Outlined with no offsets and no stroke, using the parent's own style as the
                    // fill.
                    this.drawPath(array, null, (ShapeAnnotation)listHolder.parent, listHolder.parent.style, null);
                }
                if (finished != 0) {
                    final Iterator<PlotElement> iterator2 = listHolder.items.iterator();
                    while (iterator2.hasNext()) {
                        final ShapeAnnotation shapeAnnotation2 = (ShapeAnnotation)iterator2.next();
                        final DrawItem buildHandle = shapeAnnotation2.buildHandle();
                        if (buildHandle != null) {
                            this.drawLabelBar(shapeAnnotation2, buildHandle);
                        }
                    }
                }
            }
        }
        // Folds are drawn after all bands so the shading covers extremes from every series.
        if (this.isFolded()) {
            this.drawFolds();
        }
        this.updateAnnotationPoints();
        this.clearViewportSelection(false, false);
    }

    @Override
    public final void onLayoutReady(final ChartView2 chartView2, final List indexBuckets, final ChartAxis chartAxis, final ChartAxis chartAxis2, final ChartAxis chartAxis3) {
    	// With no buckets, the method returns before anything is laid out, and neither selection
    	// nor folds are touched.
    	if (indexBuckets == null) {
    		return;
    	}
    	
        final int size = indexBuckets.size();
        final int visibleColumnCount = this.host.dataModel.visibleColumnCount;
        final boolean indicator = this.host.chartTypeView.isIndicatorEnabled();
        final double computeBarWidth = this.computeBarWidth(size);
        final double categoryAxisSize = chartAxis.getSize();
        // rects keeps, per category, the rectangle most recently placed by any series, which is
        // the base the next series stacks onto. negX keeps that series' value, passed to
        // adjustRect as previousValue.
        final BaseRenderer[] rects = new BaseRenderer[size];
        final double[] negX = new double[size];
        // negY keeps a running value sum per category, used only for the log-axis branch below.
        final double[] negY = new double[size];
        if (this.isFolded()) {
            this.upperPoints = new Point2[size];
            this.lowerPoints = new Point2[size];
        }
        
        if (chartAxis2 != null) {
            final boolean logAxis = chartAxis2 instanceof LogAxis;
            final double valueAxisSize = chartAxis2.getSize();
            // Pixel position of value 0, passed to computeBarRect as the baseline each bar grows
            // from.
            final double zeroCoordinate = chartAxis2.getCoordinate(0.0);
            // Series run from the last visible column backwards, so the last column is laid out
            // first and becomes the base of each stack.
            DataColumn last = this.host.dataModel.lastVisibleColumn();
            while (last != null) {
                // array holds this series' placed rectangles by slot; array2 holds each one's
                // offset from its unstacked position.
                final BaseRenderer[] array = new BaseRenderer[size];
                final Point2[] array2 = new Point2[size];
                final List<PlotElement> list = new ArrayList<PlotElement>();
                final Fill fill = new Fill(this.host.getColorForPoint(last.rowCount, last));
                Fill fill2;
                // When the indicator is enabled, a column with a locked layout is drawn in a muted
                // version of its colour.
                if (indicator && last.lockedLayout) {
                    fill2 = new Fill(fill.color.muted());
                }
                else {
                    fill2 = fill;
                }
                // values of the previous and the one before the previous column
                double previous = Double.NaN;
                double beforePrevious = Double.NaN;
                int slot = 0;
                for (int i = 0; i < indexBuckets.size(); i++) {
                    final DataColumn dataColumn = (DataColumn)indexBuckets.get(i);
                    if (dataColumn == null) {
                        // Null buckets do not advance slot or the previous/beforePrevious history. Category slots
                        // therefore count only non-null buckets, and the tail of the arrays may
                        // stay null.
                        continue;
                    }
                    final Cell cell = this.host.dataModel.getCell(dataColumn.rowCount, last.rowCount);
                    double value = this.getSeriesValue(cell);
                    // collapse runs of zero values into their end points
                    if (value == 0.0 && previous == 0.0 && (Double.isNaN(beforePrevious) || beforePrevious == 0.0) && !this.host.options2.stepped) {
                        // Reaching here requires previous == 0.0, which means the previous value was not
                        // NaN. That value therefore added an annotation and a rect, and both are
                        // removed here.
                        list.remove(list.size() - 1);
                        // Worked trace: values 0,0,0,5 drop slot 0 at i=1 and slot 1 at i=2,
                        // keeping slots 2 and 3. Values 5,0,0,0 drop slot 2 at i=3, and the last
                        // zero then becomes NaN, leaving slots 0 and 1.
                        array[slot - 1] = null;
                    }
                    // A zero in the final bucket that follows a zero turns into NaN, so it gets no
                    // rectangle or annotation.
                    if (i == indexBuckets.size() - 1 && value == 0.0 && previous == 0.0) {
                        value = Double.NaN;
                    }
                    // In stepped mode, gaps become zeros so each non-null bucket is placed, and
                    // the zero-run collapse above does not apply.
                    if (this.host.options2.stepped && Double.isNaN(value)) {
                        value = 0.0;
                    }
                    if (!Double.isNaN(value)) {
                        // A time axis positions the bucket by its rowCount; any other axis
                        // positions it by slot, the count of non-null buckets seen so far.
                        final double coordinate = chartAxis.getCoordinate((chartAxis instanceof TimeAxis) ? dataColumn.rowCount : slot);
                        double valueCoordinate = chartAxis2.getCoordinate(value);
                        // With a log axis and flagLowerB, the bar's end comes from the running
                        // per-slot sum, so each series reaches its cumulative total.
                        if (logAxis && chartView2.options2.flagLowerB) {
                            valueCoordinate = chartAxis2.getCoordinate(negY[slot] += value);
                        }
                        BaseRenderer barRect = this.computeBarRect(categoryAxisSize, coordinate, valueAxisSize, valueCoordinate, zeroCoordinate, computeBarWidth);
                        if (logAxis && this.host.options2.stacked) {
                            this.positionLabel(rects[slot], valueAxisSize, value, barRect);
                        }
                        // The unstacked rectangle is copied before adjustRect so its offset from
                        // the stacked position can be measured.
                        final BaseRenderer copy = barRect.copy();
                        if (this.host.options2.stacked) {
                            barRect = this.adjustRect(barRect, rects[slot], value, negX[slot]);
                        }
                        else {
                            // Without stacking, adjustRect gets no previous rectangle and returns
                            // barRect itself, with only its minimum thickness enforced.
                            barRect = this.adjustRect(barRect, null, value, negX[slot]);
                        }
                        // Offset from the stacked position back to the unstacked one. For example,
                        // a stacked top of 50 and an unstacked top of 80 give y = 30, which
                        // drawPath adds back when offsets are requested.
                        final Point2 point2 = new Point2(copy.left - barRect.left, copy.top - barRect.top);
                        // rects and negX are updated in both modes; in this method they are read
                        // by the stacked and log-axis branches.
                        rects[slot] = barRect;
                        negX[slot] = value;
                        // barRect is the same object held by array and by bounds2, so a later
                        // shift of bounds2 also moves the band outline.
                        array[slot] = barRect;
                        array2[slot] = point2;
                        final PlotElement annotation = this.chart.findAnnotation(cell, false);
                        final ShapeAnnotation shapeAnnotation = new ShapeAnnotation(cell, fill2, null, annotation);
                        shapeAnnotation.hasEditor = false;
                        shapeAnnotation.style3 = 0;
                        shapeAnnotation.owner = this;
                        shapeAnnotation.bounds2 = barRect;
                        shapeAnnotation.selectedIndex = -1;
                        shapeAnnotation.focus = point2;
                        // sampleCount carries the slot and is used later as the category index for
                        // fold extremes and for centring.
                        shapeAnnotation.sampleCount = slot;
                        shapeAnnotation.hasEditor = this.host.options2.flagK;
                        final BaseRenderer copy2 = barRect.copy();
                        if (chartView2.flipped) {
                            // When this rectangle sits more than 8 px past the previous slot's
                            // rectangle along the category axis (tops when flipped, lefts
                            // otherwise), the hit shape is enlarged by 4. For example, lefts of
                            // 100 and 120 differ by 20, so growWidth(4) is applied.
                            if (slot > 0 && array[slot - 1] != null && array[slot].top - array[slot - 1].top > 8.0) {
                                copy2.growHeight(4);
                            }
                        }
                        else if (slot > 0 && array[slot - 1] != null && array[slot].left - array[slot - 1].left > 8.0) {
                            copy2.growWidth(4);
                        }
                        // The hit shape is the enlarged copy with Fill.CLEAR_FILL, kept separate
                        // from barRect so the drawn band is not widened.
                        shapeAnnotation.shape = new DrawItem(copy2, Fill.CLEAR_FILL, null);
                        list.add(shapeAnnotation);
                        if (this.isFolded()) {
                            this.recordExtremes(slot, barRect);
                        }
                    }
                    // The slot and the value history advance only for non-null buckets, including
                    // buckets whose value is NaN.
                    slot++;
                    beforePrevious = previous;
                    previous = value;
                }
                ShapeAnnotation shapeAnnotation2;
                // A band gets a parent only if at least one cell was placed. A holder with a null
                // parent is never outlined by onAxisLabelChanged or updateSelectedItems.
                if (list.size() > 0) {
                    final PlotElement annotation2 = this.chart.findAnnotation(ChartViewBase.firstCell(list), true);
                    final FlagSet options2 = this.host.options2;
                    // bandStyle is the drawPath outline mode: 0 straight, 1 curved, 2 stepped,
                    // with curved taking precedence when both flags are set.
                    int bandStyle = 0;
                    if (options2.curved) {
                        bandStyle = 1;
                    }
                    else if (options2.stepped) {
                        bandStyle = 2;
                    }
                    shapeAnnotation2 = new ShapeAnnotation(ChartViewBase.firstCell(list), fill2, null, annotation2);
                    shapeAnnotation2.hasEditor = false;
                    shapeAnnotation2.style3 = 0;
                    shapeAnnotation2.owner = this;
                    shapeAnnotation2.rects = array;
                    shapeAnnotation2.points = array2;
                    shapeAnnotation2.index = bandStyle;
                    shapeAnnotation2.hidden = true;
                    shapeAnnotation2.hasEditor = this.host.options2.flagK;
                }
                else {
                    shapeAnnotation2 = null;
                }
                // This method only appends to host.overlays, one holder per visible column.
                this.host.overlays.add(new ListHolder(list, shapeAnnotation2));
                last = this.host.dataModel.previousVisibleColumn(last);
            }
        }
        // With flagQ and a numeric value axis, each category's bars are shifted so the outermost
        // rectangle in that category is centred in the frame.
        if (this.host.options2.flagQ && chartAxis2 != null && chartAxis2 instanceof NumericAxis) {
            final double valueToPixel = ((NumericAxis)chartAxis2).valueToPixel(0.0);
            final int overlayCount = this.host.overlays.size();
            final BaseRenderer frame = this.host.getFrame();
            // shift per category that centres the bars in the frame
            final double[] negZ = new double[size];
            for (int j = 0; j < size; ++j) {
                if (rects[j] != null) {
                    if (this.host.chartType == 6) {
                        // Vertical case: the bar length is valueToPixel minus top. For example,
                        // with frame top 0, height 200, zero at 150 and top at 90, the length is
                        // 60 and the shift is (200-60)/2 - 90 = -20, moving the bar to 70..130.
                        negZ[j] = frame.top + (frame.height - (valueToPixel - rects[j].top)) / 2.0 - rects[j].top;
                    }
                    else {
                        // Horizontal case: the length is right minus valueToPixel, and the shift
                        // moves the zero edge so the bar sits centred across the frame width.
                        negZ[j] = frame.left + (frame.width - (rects[j].right() - valueToPixel)) / 2.0 - valueToPixel;
                    }
                }
            }
            // The shift is applied to every overlay's cell bounds, and because bounds2 shares
            // objects with the band rects, the outlines move too. Only chart types 6 and 7 are
            // shifted.
            for (int k = 0; k < overlayCount; ++k) {
                final ListHolder listHolder = (ListHolder)this.host.overlays.get(k);
                for (int l = 0; l < listHolder.items.size(); ++l) {
                    final ShapeAnnotation shapeAnnotation3 = (ShapeAnnotation)listHolder.items.get(l);
                    if (this.host.chartType == 6) {
                        // The bounds check skips annotations whose slot falls outside this
                        // layout's category range.
                        if (shapeAnnotation3.sampleCount >= 0 && shapeAnnotation3.sampleCount < size) {
                            shapeAnnotation3.bounds2.top += negZ[shapeAnnotation3.sampleCount];
                        }
                    }
                    else if (this.host.chartType == 7 && shapeAnnotation3.sampleCount >= 0 && shapeAnnotation3.sampleCount < size) {
                        shapeAnnotation3.bounds2.left += negZ[shapeAnnotation3.sampleCount];
                    }
                }
            }
        }
        this.dispatchSelection(-1, null);
        if (this.isFolded()) {
            this.drawFolds();
        }
    }

    @Override
    public final boolean isCompatible(final ChartData chartData) {
        if (this.host.options2.flagQ) {
            for (final DataColumn dataColumn : (List<DataColumn>) chartData.rows) {
                for (final Cell cell : (Collection<Cell>) dataColumn.cells.values()) {
                    if (!Double.isNaN(cell.getComputedValue()) && cell.getComputedValue() != 0.0) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * For the given category, keeps the outermost extents seen so far across series. Both arrays must be
     * allocated with length greater than category, which only happens while folded.
     */
    public final void recordExtremes(final int category, final BaseRenderer rectangle) {
        // Flipped bars extend along x, so extremes compare left and right edges, and each stored
        // point sits at the rectangle's vertical centre.
        if (this.chart.flipped) {
            if (this.upperPoints[category] == null) {
                this.upperPoints[category] = new Point2(rectangle.right(), rectangle.centerY());
                this.lowerPoints[category] = new Point2(rectangle.left, rectangle.centerY());
            }
            else {
                if (rectangle.right() > this.upperPoints[category].x) {
                    this.upperPoints[category] = new Point2(rectangle.right(), rectangle.centerY());
                }
                if (rectangle.left < this.lowerPoints[category].x) {
                    this.lowerPoints[category] = new Point2(rectangle.left, rectangle.centerY());
                }
            }
        }
        else {
            // Unflipped bars extend along y, so extremes compare top and bottom edges at the
            // rectangle's horizontal centre.
            if (this.upperPoints[category] == null) {
                this.upperPoints[category] = new Point2(rectangle.centerX(), rectangle.bottom());
                this.lowerPoints[category] = new Point2(rectangle.centerX(), rectangle.top);
            }
            else {
                if (rectangle.bottom() > this.upperPoints[category].y) {
                    this.upperPoints[category] = new Point2(rectangle.centerX(), rectangle.bottom());
                }
                if (rectangle.top < this.lowerPoints[category].y) {
                    this.lowerPoints[category] = new Point2(rectangle.centerX(), rectangle.top);
                }
            }
        }
    }

    /**
     * Shades alternate category pairs with a translucent fill. Only non-null lower points are
     * counted, and then indices below that count are read in pairs (0,1), (2,3) and so on, each
     * forming a closed four-point shape. With 5 points, pairs (0,1) and (2,3) are shaded and point
     * 4 stays unpaired.
     */
    public final void drawFolds() {
        // A null array, as after releaseData or before any folded layout, draws nothing.
        if (this.lowerPoints != null) {
            final Path2 shape = new Path2();
            int pointCount = 0;
            for (int i = 0; i < this.lowerPoints.length; ++i) {
                if (this.lowerPoints[i] != null) {
                    ++pointCount;
                }
            }
            for (int j = 0; j < pointCount; ++j) {
                if (j % 2 == 0 && j + 1 < pointCount) {
                    // The flipped quad runs along the upper points and back along the lower ones;
                    // the unflipped quad runs from lower to upper. Both end with an argument-less
                    // segment.
                    if (this.chart.flipped) {
                        shape.addSegment(new PathSegment(0, this.upperPoints[j].x, this.upperPoints[j].y));
                        shape.addSegment(new PathSegment(1, this.upperPoints[j + 1].x, this.upperPoints[j + 1].y));
                        shape.addSegment(new PathSegment(1, this.lowerPoints[j + 1].x, this.lowerPoints[j + 1].y));
                        shape.addSegment(new PathSegment(1, this.lowerPoints[j].x, this.lowerPoints[j].y));
                        shape.addSegment(new PathSegment());
                    }
                    else {
                        shape.addSegment(new PathSegment(0, this.lowerPoints[j].x, this.lowerPoints[j].y));
                        shape.addSegment(new PathSegment(1, this.lowerPoints[j + 1].x, this.lowerPoints[j + 1].y));
                        shape.addSegment(new PathSegment(1, this.upperPoints[j + 1].x, this.upperPoints[j + 1].y));
                        shape.addSegment(new PathSegment(1, this.upperPoints[j].x, this.upperPoints[j].y));
                        shape.addSegment(new PathSegment());
                    }
                }
            }
            if (shape.segments.size() > 0) {
                // Fixed translucent colour string, marked visible so the shading is painted.
                final Fill fill = new Fill("#00000020");
                fill.visible = true;
                final DrawItem drawItem = new DrawItem(shape, fill, null);
                final ClipItem clipItem = new ClipItem();
                // The shape is tagged with a fixed JSON value instead of an annotation, so it
                // carries no link to any data cell.
                clipItem.addShapeWithValue(drawItem, "{\"internal\": \"folds\"}");
                this.host.addClipItem(clipItem);
            }
        }
    }

    @Override
    public final void render() {
        if (this.host.options2.flagQ) {
            this.chart.removeSelectedSeries();
        }
        super.render();
        if (this.host.hasOptions()) {
            final String option = this.host.getOption("style");
            // Matching ignores case, and a missing or unrecognised style leaves all three flags as
            // they were. "folded" clears curved but leaves stepped unchanged.
            if (option != null && option.equalsIgnoreCase("folded")) {
                this.folded = true;
                this.host.options2.curved = false;
            }
            else if (option != null && option.equalsIgnoreCase("curved")) {
                this.host.options2.curved = true;
                this.host.options2.stepped = false;
                this.folded = false;
            }
            else if (option != null && option.equalsIgnoreCase("step")) {
                this.host.options2.stepped = true;
                this.host.options2.curved = false;
                this.folded = false;
            }
            else if (option != null && option.equalsIgnoreCase("flat")) {
                this.host.options2.stepped = false;
                this.host.options2.curved = false;
                this.folded = false;
            }
        }
        if (this.host.options2.flagQ) {
            // With flagQ, the primary axis is enabled but hidden.
            final ChartAxis firstItem = this.chart.getPrimaryItem();
            firstItem.enabled = true;
            firstItem.hidden = true;
        }
    }

    /**
     * Stacks rectangle onto previousRect, the previous series' rectangle in the same category. value is
     * this value and previousValue the previous value. With no previousRect, the same rectangle object is
     * returned and may be altered in place. The thin side is kept at least 1 px.
     */
    public final BaseRenderer adjustRect(final BaseRenderer rectangle, final BaseRenderer previousRect, final double value, final double previousValue) {
        BaseRenderer result = rectangle;
        // Flipped bars stack along x. A non-negative value starts at the previous rectangle's
        // right edge; a negative one ends at its left edge. For example, previous 40..100 with
        // width 30 gives left 100 or left 10. previousValue is not consulted here.
        if (this.chart.flipped) {
            if (previousRect != null && value >= 0.0) {
                result = new BaseRenderer(previousRect.right(), rectangle.top, rectangle.width, rectangle.height);
            }
            else if (previousRect != null) {
                result = new BaseRenderer(previousRect.left - rectangle.width, rectangle.top, rectangle.width, rectangle.height);
            }
            // The minimum applies to whatever is returned, including the caller's own rectangle
            // when there is no previousRect.
            if (result.height < 1.0) {
                result.height = 1.0;
            }
        }
        else {
            // Unflipped, a non-negative value sits above the previous rectangle's top if that
            // value was positive, or is bottom-aligned with it otherwise. For example, previous
            // top 50 with height 30 gives a new top of 20.
            if (previousRect != null && value >= 0.0) {
                if (previousValue > 0.0) {
                    result = new BaseRenderer(rectangle.left, previousRect.top - rectangle.height, rectangle.width, rectangle.height);
                }
                else {
                    result = new BaseRenderer(rectangle.left, previousRect.bottom() - rectangle.height, rectangle.width, rectangle.height);
                }
            }
            else if (previousRect != null) {
                // A negative value hangs from the previous top if that value was positive, or from
                // the previous bottom otherwise.
                if (previousValue > 0.0) {
                    result = new BaseRenderer(rectangle.left, previousRect.top, rectangle.width, rectangle.height);
                }
                else {
                    result = new BaseRenderer(rectangle.left, previousRect.bottom(), rectangle.width, rectangle.height);
                }
            }
            if (result.width < 1.0) {
                result.width = 1.0;
            }
        }
        return result;
    }

    /*
     * Draws the outline of a series band: straight, stepped (index 2) or curved (index 1).
     */
    public final void drawPath(BaseRenderer[] r, final Point2[] array, final ShapeAnnotation shapeAnnotation, final Fill fill, final StrokeStyle stroke) {
        // With offsets, copies of the rectangles are translated so the stored stacked rectangles
        // stay unchanged.
        if (array != null && array.length > 0) {
            final BaseRenderer[] rects = new BaseRenderer[r.length];
            for (int i = 0; i < r.length; ++i) {
                if (r[i] != null) {
                    rects[i] = r[i].copy();
                    if (array[i] != null) {
                        rects[i].translate(array[i].x, array[i].y);
                    }
                }
            }
            r = rects;
        }
        // In step mode, trailing empty slots are dropped so that only laid out rects are drawn.
        if (shapeAnnotation.index == 2) {
            int used = r.length;
            while (used > 0 && r[used - 1] == null) {
                --used;
            }
            r = Arrays.copyOf(r, used);
        }
        // A single rectangle becomes two 1-px rectangles at the primary axis label rect's two
        // edges, spanning the original's extent, so the outline still has width.
        if (r.length == 1) {
            final BaseRenderer[] rects2 = new BaseRenderer[2];
            final ChartAxis primaryItem = this.chart.getPrimaryItem();
            if (primaryItem != null) {
                final BaseRenderer labelRect = primaryItem.getLabelRect();
                if (labelRect != null) {
                    if (this.chart.flipped) {
                        rects2[0] = new BaseRenderer(r[0].left, labelRect.top, r[0].width, 1.0);
                        rects2[1] = new BaseRenderer(r[0].left, labelRect.bottom(), r[0].width, 1.0);
                    }
                    else {
                        rects2[0] = new BaseRenderer(labelRect.left, r[0].top, 1.0, r[0].height);
                        rects2[1] = new BaseRenderer(labelRect.right(), r[0].top, 1.0, r[0].height);
                    }
                }
            }
            r = rects2;
        }
        final BaseRenderer labelRect = this.chart.getPrimaryItem().getLabelRect();
        final ClipItem clipItem = new ClipItem();
        final Fill copy = fill.copy();
        final int index = shapeAnnotation.index;
        final boolean flipped = this.chart.flipped;
        // The path starts empty and closed, with handle size 5; fromShape is set only after the
        // segments are complete.
        final Path2 path2 = new Path2(0);
        path2.open = false;
        path2.fromShape = false;
        path2.segments = new ArrayList<PathSegment>();
        path2.handleSize = 5;
        Point2[] array2;
        // Stepped outline: the leading edge is walked forward from each rectangle's top-left. The
        // return edge is walked in reverse from the right edges when flipped or the bottom edges
        // otherwise, and toStepPoints is told which direction each pass runs.
        if (index == 2) {
            final Point2[] array3 = new Point2[r.length];
            Point2[] array4;
            Point2[] array5;
            if (flipped) {
                for (int j = 0; j < r.length; ++j) {
                    array3[j] = new Point2(r[j].left, r[j].top);
                }
                array4 = Path2.toStepPoints(array3, flipped, labelRect, false);
                for (int j = r.length - 1, k = 0; j >= 0; --j, ++k) {
                    array3[k] = new Point2(r[j].right(), r[j].top);
                }
                array5 = Path2.toStepPoints(array3, flipped, labelRect, true);
            } else {
                for (int j = 0; j < r.length; ++j) {
                    array3[j] = new Point2(r[j].left, r[j].top);
                }
                array4 = Path2.toStepPoints(array3, flipped, labelRect, false);
                for (int j = r.length - 1, k = 0; j >= 0; --j, ++k) {
                    array3[k] = new Point2(r[j].left, r[j].bottom());
                }
                array5 = Path2.toStepPoints(array3, flipped, labelRect, true);
            }
            // The step points go out first, then the return points, into one array of r.length * 4
            // entries; any entries not filled remain null.
            array2 = new Point2[r.length * 4];
            int target = 0;
            for (int i = 0; i < array4.length; ++i, ++target) {
                array2[target] = array4[i];
            }
            for (int i = 0; i < array5.length; ++i, ++target) {
                array2[target] = array5[i];
            }
        }
        else {
            // Straight or curved outline: top-left points run forward, and each run closes by
            // walking back along the other side. A run ends where two consecutive non-null
            // rectangles are empty. For rectangles A, B(empty), C(empty), D, the result is run
            // A,B, a null separator, then run C,D.
            final List<Point2> list = new ArrayList<Point2>();
            boolean closeRun = false;
            // whether the previous and the current rectangle are empty
            boolean previousEmpty = false;
            boolean currentEmpty = false;
            // last and first index of the current run
            int runEnd = 0;
            int runStart = 0;
            for (int l = 0; l < r.length; ++l) {
                if (r[l] != null) {
                    final boolean empty = r[l].height == 0.0 || r[l].width == 0.0;
                    // Consecutive empty rectangles contribute only the first one's leading point,
                    // so a flat stretch does not add duplicate corners.
                    if (!empty || !currentEmpty) {
                        list.add(new Point2(r[l].left, r[l].top));
                    }
                    previousEmpty = currentEmpty;
                    currentEmpty = empty;
                }
                // The last index always closes the current run, so every outline ends by walking
                // back to its run start.
                if (l == r.length - 1) {
                    runEnd = l;
                    closeRun = true;
                }
                else if (currentEmpty && previousEmpty) {
                    runEnd = l - 1;
                    closeRun = true;
                }
                if (closeRun) {
                    if (flipped) {
                        for (int j = runEnd; j >= runStart; --j) {
                            if (r[j] != null) {
                                list.add(new Point2(r[j].right(), r[j].top));
                            }
                        }
                    }
                    else {
                        for (int j = runEnd; j >= runStart; --j) {
                            if (r[j] != null) {
                                list.add(new Point2(r[j].left, r[j].bottom()));
                            }
                        }
                    }
                    // Apart from the final index, closing a run inserts a null break and starts
                    // the next run at the current rectangle.
                    if (l < r.length - 1) {
                        list.add(null);
                        list.add(new Point2(r[l].left, r[l].top));
                        runStart = runEnd + 1;
                        closeRun = false;
                    }
                }
            }
            array2 = list.toArray(new Point2[list.size()]);
        }
        // Curves are used only with more than two rectangles. Each run opens with a type-0
        // segment, and each following point is reached by a cubic curve whose control points sit
        // halfway along the category axis. For example, x 10 to x 30 gives control x values of 20,
        // one at the previous y and one at the new y.
        if (index == 1 && r.length > 2) {
            final List<PathSegment> list2 = new ArrayList<PathSegment>();
            int firstPoint = -1;
            for (int i = 0; i < array2.length; ++i) {
                if (array2[i] != null) {
                    firstPoint = i;
                    break;
                }
            }
            if (firstPoint != -1) {
                int previousIndex = firstPoint;
                boolean restart = true;
                for (int i = firstPoint; i < array2.length; ++i) {
                    Point2 point2;
                    // A null entry marks a run boundary, so the next point starts a new subpath
                    // instead of curving from the old run.
                    if ((point2 = array2[i]) == null) {
                        restart = true;
                    }
                    else if (restart) {
                        list2.add(new PathSegment(0, point2.x, point2.y));
                        previousIndex = i;
                        restart = false;
                    }
                    else {
                        final Point2 previous = array2[previousIndex];
                        if (flipped) {
                            final double half = (point2.y - previous.y) / 2.0;
                            list2.add(new CubicCurve(previous.x, previous.y + half, point2.x, point2.y - half, point2.x, point2.y));
                        }
                        else {
                            final double half = (point2.x - previous.x) / 2.0;
                            list2.add(new CubicCurve(previous.x + half, previous.y, point2.x - half, point2.y, point2.x, point2.y));
                        }
                        previousIndex = i;
                    }
                }
            }
            path2.segments = list2;
        }
        else {
            // Straight and stepped outlines are converted from points by addPoints, passing the
            // null separators along with the points.
            path2.segments = path2.addPoints(array2, true);
        }
        path2.segments.add(new PathSegment());
        path2.fromShape = true;
        // The fill is copied so the caller's Fill is not shared with the drawn item. The shape is
        // tagged with the band annotation it belongs to.
        clipItem.addShapeWithValue(new DrawItem(path2, copy, stroke), shapeAnnotation);
        this.host.addClipItem(clipItem);
    }

    public final void drawSegment(final ShapeAnnotation shapeAnnotation, final Fill fill, final StrokeStyle stroke, final boolean withOffsets) {
        // withOffsets chooses whether the stored point offsets move the rects back to their unstacked
        // positions.
        if (withOffsets) {
            this.drawPath(shapeAnnotation.rects, shapeAnnotation.points, shapeAnnotation, fill, stroke);
        }
        else {
            this.drawPath(shapeAnnotation.rects, null, shapeAnnotation, fill, stroke);
        }
    }

    public final boolean isFolded() {
        // flagQ overrides the folded style, so no fold arrays are allocated and no folds are drawn
        // in that mode.
        return this.folded && !this.host.options2.flagQ;
    }

    @Override
    public final void onDataChanged(final ChartData data) {
        if (data == null) {
            return;
        }
        // The first non-null data seen is kept as this.data; later calls change only shadowData.
        if (this.data == null) {
            this.data = data;
        }
        // The previous working copy is disposed unless it is the base data or the incoming data.
        if (this.shadowData != null && this.shadowData != this.data && this.shadowData != data) {
            this.shadowData.dispose();
        }
        this.shadowData = data;
        // Data above 2000 rows or 2000 columns is cut to a 2000 by 2000 subset and the host shows
        // a warning. For example, 2500 rows by 10 columns is reduced to its subset.
        if (this.shadowData.getRowCount() > 2000 || this.shadowData.getColumnCount() > 2000) {
            final ChartData subset = this.shadowData.subset(2000, 2000);
            // The oversized copy is disposed only when it is not the base data, the subset itself
            // or the model the host still references.
            if (this.shadowData != this.data && this.shadowData != subset && this.shadowData != this.host.dataModel) {
                this.shadowData.dispose();
            }
            this.shadowData = subset;
            this.host.warnNotAllData();
        }
        this.host.dataModel = this.shadowData;
        // With a single row, a bar layout primary axis loses its total and its fixed width.
        if (this.host.dataModel.getRowCount() == 1) {
            final ChartAxis primaryItem = this.chart.getPrimaryItem();
            if (primaryItem instanceof BarSeriesLayout) {
                final BarSeriesLayout barSeriesLayout = (BarSeriesLayout)primaryItem;
                barSeriesLayout.hasTotal = false;
                barSeriesLayout.fixedWidth = null;
            }
        }
        super.onDataChanged(this.shadowData);
    }

    @Override
    public final void applyBarAction(final ShapeAnnotation shapeAnnotation, final boolean dimmed, final int index, final boolean skipLabel) {
        DrawItem buildHandle;
        // No label bar is drawn when skipLabel is set.
        if (!skipLabel) {
            buildHandle = shapeAnnotation.buildHandle();
        } else {
            buildHandle = null;
        }
        // A label bar is drawn only when the annotation builds a handle and skipLabel is false.
        if (buildHandle != null) {
            this.drawLabelBar(shapeAnnotation, buildHandle);
        }
    }

    @Override
    public final void releaseData(final ChartData chartData) {
        super.releaseData(chartData);
        // Clearing both arrays makes drawFolds draw nothing until a later layout allocates them
        // again.
        this.upperPoints = null;
        this.lowerPoints = null;
    }

    @Override
    public final void updateSelectedItems(final ListHolder listHolder, final boolean dimmed, final int index, final Object target) {
        StrokeStyle stroke = null;
        if (listHolder.isExpanded()) {
            if (listHolder.parent != null) {
                final ShapeAnnotation shapeAnnotation = (ShapeAnnotation)listHolder.parent;
                Fill style = listHolder.parent.style;
                // Dimming paints the band in the background colour, adding a white 1-px stroke
                // when flagQ is set.
                if (dimmed) {
                    style = new Fill(this.host.getBackgroundColor());
                    if (this.host.options2.flagQ) {
                        stroke = new StrokeStyle(Color2.WHITE, 1.0);
                    }
                }
                // For a stacked chart focused from a legend item without flagQ, the stacked band
                // is first painted over in the background colour and then redrawn at its unstacked
                // positions using the stored offsets.
                if (!dimmed && target != null && target instanceof LegendItem && this.host.options2.stacked && !this.host.options2.flagQ) {
                    this.drawSegment(shapeAnnotation, new Fill(this.host.getBackgroundColor()), stroke, false);
                    this.drawSegment(shapeAnnotation, style, stroke, true);
                }
                else {
                    this.drawSegment(shapeAnnotation, style, stroke, false);
                }
                if (!dimmed) {
                    PlotElement item = null;
                    for (int i = 0; i < listHolder.items.size(); ++i) {
                        final PlotElement plotElement = (PlotElement) listHolder.items.get(i);
                        listHolder.items.size();
                        if (plotElement instanceof ShapeAnnotation) {
                            final ShapeAnnotation current = (ShapeAnnotation)plotElement;
                            final ShapeAnnotation previous = (ShapeAnnotation)item;
                            final ClipItem clipItem = new ClipItem();
                            final Point2 point3;
                            // Each marker sits at the rectangle's top-right when flipped or its
                            // top-left otherwise, matching the corner drawPath uses for the
                            // leading edge, and is tagged with its element.
                            if (this.chart.flipped) {
                                point3 = new Point2(current.bounds2.right(), current.bounds2.top);
                            }
                            else {
                                point3 = new Point2(current.bounds2.left, current.bounds2.top);
                            }
                            clipItem.addShapeWithValue(new DrawItem(PlotElement.createMarker(1, point3.x, point3.y), Fill.CLEAR_FILL, null), plotElement);
                            this.host.addClipItem(clipItem);
                        }
                        item = plotElement;
                    }
                }
            }
            // This runs for every expanded holder, even one without a parent. Each cell
            // annotation's fill becomes Fill.CLEAR_FILL, and label bars are requested without
            // skipping.
            for (final PlotElement plotElement2 : (List<PlotElement>) listHolder.items) {
                if (plotElement2 instanceof ShapeAnnotation) {
                    final ShapeAnnotation shapeAnnotation2 = (ShapeAnnotation)plotElement2;
                    shapeAnnotation2.style = Fill.CLEAR_FILL;
                    this.applyBarAction(shapeAnnotation2, dimmed, index, false);
                }
            }
            // The projection is drawn by the item at type index 3, position 0, only when the data
            // model is not filtered.
            if (listHolder.renderer != null && !this.host.dataModel.filtered) {
                ((SpcLineRenderer)this.chart.getItemByTypeIndex(3, 0)).drawProjection(listHolder, false, null);
            }
        }
    }

    @Override
    public final boolean shouldSkip(final OffsetScaleCanvas selectionEvent, final Object cachedValue) {
        if (this.cachedValue != cachedValue && this.hasCachedItems()) {
            this.cachedValue = cachedValue;
            final Iterator<ChartAxis> iterator = (Iterator<ChartAxis>)this.chart.items.iterator();
            while (iterator.hasNext()) {
                iterator.next().onEvent(-1, selectionEvent, null);
            }
            this.refreshHighlight();
            return true;
        }
        return super.shouldSkip(selectionEvent, cachedValue);
    }
}
