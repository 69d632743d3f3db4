/*
 * RadarChart lays out a radial value axis: an inner NumericAxis in baseChart holds the range, tick
 * divisions and pixel scale, while this class owns the geometry of a centre, a radius and a label
 * radius. onLayout works out the bounds, padding and radius, places the labels and then sets the
 * scale. afterLayout rebuilds the polygon grid rings from that scale, and onPrepare moves the
 * collected text into drawable layers. Category directions come from cells, spaced evenly from -90
 * degrees through polarPoint. getSize, isInverted, onLayout and buildGrid dereference baseChart
 * without a null check, so it must be assigned before they run.
 */
package app.chart3;

import app.canvas.CanvasSink;
import app.chart2.ChartView2;
import app.chart2.FilterTool;
import app.data.DataColumn;
import app.chart3.ChartAxis;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RadarChart extends NumericAxis {
    /**
     * Inner axis that computes tick divisions, the zero-line style and the value-to-pixel scale;
     * most value queries are forwarded to it.
     */
    public NumericAxis baseChart;
    /**
     * Paddings are insets from outerBounds to innerBounds, radius is half the shorter side of
     * innerBounds, and labelRadius is radius plus labelOffset, which is both where category labels
     * sit and the cap in getCoordinate.
     */
    public double paddingTop, paddingBottom, paddingLeft, paddingRight, radius, labelRadius;
    /**
     * outerBounds is the chart frame minus the text element's side; innerBounds is outerBounds
     * minus the paddings, and its centre is the radar centre.
     */
    public BaseRenderer innerBounds, outerBounds;
    /**
     * hasValues gates category labels, drawLabels gates tick value labels, and useAxisColor makes
     * addShapes rebuild each label with labelStyle.
     */
    public boolean hasValues, drawLabels, useAxisColor;
    public ClipItem labelLayer, gridLayer, fillLayer;
    /**
     * Category TextLabels filled by addTickLabels and read by onPrepare; it is never created here,
     * so it must be assigned before addTickLabels runs.
     */
    public ArrayList labelShapes;
    /**
     * When non-null, replaces the font family of category labels.
     */
    public String labelText;
    public TextStyle2 labelStyle;
    /**
     * A value of -1 turns truncation off; otherwise longer category labels are cut to this many
     * characters plus "..".
     */
    public int maxLabelLength;
    /**
     * When not -1, each of these replaces the category label size; startAngle is applied after
     * scale2, so it wins when both are set.
     */
    public double startAngle, scale2;
    /**
     * labelColorIndex of -1 keeps scale.style; labelOffset3 is the wrap width passed to wrapLines.
     */
    public int labelColorIndex, labelOffset3;
    public int animationDuration, selectedIndex;
    public boolean showGrid;
    public ArrayList values;

    public RadarChart(int axis, ChartView2 host, boolean axisType) {
        super(axis, host, axisType);
    }

    /**
     * The inner axis is disposed along with this one, and the layer and label references are
     * dropped.
     */
    @Override
    public final void dispose() {
        super.dispose();
        if (baseChart != null) {
            baseChart.dispose();
        }
        baseChart = null;
        labelShapes = null;
        gridLayer = null;
        labelLayer = null;
        fillLayer = null;
    }

    /**
     * Size and inversion come from the inner axis because it owns the numeric scale.
     */
    @Override
    public final double getSize() {
        return baseChart.getSize();
    }

    @Override
    public final boolean isInverted() {
        return baseChart.isInverted();
    }

    @Override
    public final void onLayout(CanvasSink pen, int bounds, int frameRight, int borderFlags) {
        // Created once from the axis font in pale grey; it is used only when useAxisColor is set.
        if (labelStyle == null) {
            labelStyle = new TextStyle2(scale.size,
                    Color2.PALE_GREY, scale.family);
        }
        chart.layoutItems();
        chart.updateBounds();
        baseChart.onLayout(pen, bounds, frameRight, borderFlags);
        outerBounds = new BaseRenderer(chart.frame);
        // Trims the side the text element occupies: anchor 0 from the left, 2 from the right, 3
        // from the top and 1 from the bottom; other anchors trim nothing.
        if (chart.findTextElement() != null && chart.findTextElement().frame != null) {
            FilterTool te = chart
                    .findTextElement();
            BaseRenderer fr = chart.findTextElement().frame;
            int loc = te.anchor;
            if (loc == 0) {
                outerBounds.left += fr.width;
                outerBounds.width -= fr.width;
            } else {
                if (loc == 2) {
                    outerBounds.width -= fr.width;
                } else {
                    if (loc == 1) {
                        outerBounds.height -= fr.height;
                    } else {
                        if (loc == 3) {
                            outerBounds.top += fr.height;
                            outerBounds.height -= fr.height;
                        }
                    }
                }
            }
        }
        // With no border flags the plot is centred as a square, e.g. an 800x600 area gets
        // paddingLeft = paddingRight = 100; otherwise earlier padding values are kept.
        if (borderFlags == 0) {
            if (outerBounds.height < outerBounds.width) {
                paddingLeft = paddingRight = ((outerBounds.width - outerBounds.height) / 2.0);
            } else {
                paddingTop = paddingBottom = ((outerBounds.height - outerBounds.width) / 2.0);
            }
        }
        innerBounds = new BaseRenderer(outerBounds);
        innerBounds.left = (outerBounds.left + paddingLeft);
        innerBounds.top = (outerBounds.top + paddingTop);
        innerBounds.height = (outerBounds.height - paddingTop - paddingBottom);
        innerBounds.width = (outerBounds.width - paddingLeft - paddingRight);
        // Half of the shorter inner side; a 600x600 inner area gives radius 300 and labelRadius
        // 300 + labelOffset.
        radius = innerBounds.width;
        if (innerBounds.height < innerBounds.width) {
            radius = innerBounds.height;
        }
        radius /= 2.0;
        labelRadius = (radius + labelOffset);
        // addTickLabels may grow the padding fields, but innerBounds and radius are already fixed
        // for this pass, so growth only affects later passes and the sibling axis paddings.
        addTickLabels(pen);
        double tickRange = baseChart.tickMax - baseChart.tickMin;
        // Must follow the radius computation, because getCoordinate and drawRing read this scale
        // to turn values into distances from the centre.
        baseChart.setScale(radius, tickRange);
    }

    @Override
    public final void afterLayout(CanvasSink pen) {
        // Old extras, children and items are cleared so that repeated layouts do not stack
        // duplicate grids.
        ParamChecks.disposeAll(chart.extras);
        chart.children.clear();
        chart.resetItems();
        buildGrid();
    }

    @Override
    public final void update(CanvasSink pen, int maxLabels, int maxNumberLabels, int valuePos) {
        if (chart != null) {
            if (chart.frame != null) {
                // For frames narrower than 900 the wrap width becomes a quarter of the width, e.g.
                // 800 gives 200.
                if (chart.frame.width < 900) {
                    this.labelOffset3 = ((int) (chart.frame.width / 4.0));
                }
            }
        }
        int inset3 = computeCells(maxLabels, valuePos);
        if (baseChart != null) {
            // Only for valuePos 0 are the range settings copied onto the inner axis, so its ticks
            // follow this axis's configuration; it is then updated with the computeCells result in
            // place of maxLabels.
            if (valuePos == 0) {
                baseChart.axisSettings = axisSettings;
                baseChart.hasFixedStart = hasFixedStart;
                baseChart.hasFixedEnd = hasFixedEnd;
                baseChart.title = title;
                baseChart.lockMax = lockMax;
                baseChart.lockMin = lockMin;
                baseChart.forcedTickCount = forcedTickCount;
                baseChart.includeZero = includeZero;
                baseChart.padPercent = padPercent;
                baseChart.padPercentLow = padPercentLow;
                baseChart.autoPad = autoPad;
                baseChart.fixedMax = fixedMax;
                baseChart.fixedMin = fixedMin;
                baseChart.empty = false;
                baseChart.fixedMin = fixedMin;
                baseChart.fixedMin = fixedMin;
                baseChart.fixedMin = fixedMin;
                baseChart.fixedMin = fixedMin;
                baseChart.fixedMin = fixedMin;
            }
            baseChart.update(pen, inset3, maxNumberLabels, valuePos);
        }
        super.update(pen, inset3, maxNumberLabels, valuePos);
    }

    @Override
    public final void applyScale(double scale) {
        // The size is also kept in scale2 so that category labels pick it up in addTickLabels.
        this.scale.setSize(scale);
        this.scale2 = scale;
    }

    public final void buildGrid() {
        gridLayer = new ClipItem();
        // One vertex per cell; 5 cells give 72 degrees between spokes. With no cells the angle is
        // infinite and drawRing gets zero segments.
        int sectors = cells.size();
        double angle = 360.0 / sectors;
        double[] arr$ = baseChart.divisions;
        int len$ = arr$.length;
        int i$;
        double ring;
        for (i$ = 0; i$ < len$; ++i$) {
            ring = arr$[i$];
            StrokeStyle s1 = lineStyle;
            // The ring at value 0 uses the inner axis's zero-line style instead of the normal grid
            // stroke.
            if (ring == 0.0) {
                s1 = baseChart.zeroLineStyle;
            }
            drawRing(gridLayer, sectors, angle, ring, s1);
        }
        gridLines.add(gridLayer);
        if (quantileLines == null) {
            return;
        }
        for (i$ = 0; i$ < quantileLines.size(); ++i$) {
            ScaleMarker m = (ScaleMarker) quantileLines
                    .get(i$);
            // Kind-0 markers draw two rings at lowerValue, a wide 3-pixel underlay first and then
            // the marker's own dashed stroke on top, so the marker stays visible over the grid.
            if (m.kind == 0) {
                ClipItem markerRing = new ClipItem();
                drawRing(markerRing, sectors, angle, m.lowerValue,
                        new StrokeStyle(new Color2("#ffffff80"), 3.0));
                StrokeStyle markerStroke = new StrokeStyle(m.lineColor, m.lineWidth);
                markerStroke.setDashStyle(m.lineStyle);
                drawRing(markerRing, sectors, angle, m.lowerValue,
                        markerStroke);
                // Linking the marker to its ring lets the ring be traced back to its settings;
                // goal markers without a label get the localized "GOAL" text.
                markerRing.value = m;
                ticks.add(markerRing);
                if (m.label == null) {
                    if (m.isGoal) {
                        m.label = chart.localize("GOAL");
                    }
                }
            }
        }
    }

    @Override
    public final void addTickLabels(CanvasSink pen) {
        // Early returns leave the previous label lists untouched.
        if (hidden || disabled) {
            return;
        }
        if (chart == null) {
            return;
        }
        if (chart.dataModel == null) {
            return;
        }
        // marks is the shared collision list for both category and tick labels, so it is cleared
        // together with both output lists.
        baseChart.marks.clear();
        cache.clear();
        labelShapes.clear();
        if (hasValues) {
            if (hasValues) {
                int sectors = cells.size();
                double arc = 360.0 / sectors;
                TextStyle2 catStyle = new TextStyle2(scale);
                catStyle.family = null;
                catStyle.style = scale.style;
                if (labelText != null) {
                    catStyle.family = labelText;
                }
                if (labelColorIndex != (-1)) {
                    catStyle.style = labelColorIndex;
                }
                if (scale2 != (-1.0)) {
                    catStyle.setSize(scale2);
                }
                if (startAngle != (-1.0)) {
                    catStyle.setSize(startAngle);
                }
                // The first category sits at -90 degrees, where polarPoint gives y = centre minus
                // labelRadius.
                double degree = (-90.0);
                Iterator i$ = cells.iterator();
                while (i$.hasNext()) {
                    DataColumn dc = (DataColumn) i$.next();
                    Point2 point = polarPoint(labelRadius, degree);
                    double x = point.x;
                    double y = point.y;
                    String label = dc.getLocalValue(null, dc.metadata);
                    if (label != null) {
                        // With maxLabelLength 5, "Revenue" becomes "Reven..".
                        if (maxLabelLength != (-1)) {
                            if (label.length() > 0) {
                                if (label.length() > maxLabelLength) {
                                    label = label.substring(0, maxLabelLength) + "..";
                                }
                            }
                        }
                    }
                    // Measures the wrapped size first so the box can be centred on the point and
                    // then pulled to one side.
                    TextSize originalSize = ChartStrings
                            .wrapLines(pen, label, catStyle, labelOffset3, (-1.0),
                                    -1).size;
                    BaseRenderer labelBounds = new BaseRenderer(0, 0, originalSize.width,
                            originalSize.height);
                    labelBounds.setCenterX(x);
                    labelBounds.setCenterY(y);
                    double normDegree;
                    // Normalizes into [0, 360); -90 becomes 270.
                    if (degree < 0.0) {
                        normDegree = degree + 360.0;
                    } else {
                        normDegree = degree;
                    }
                    // anchor the label on the side facing away from the centre
                    if (normDegree > 269.0 && normDegree < 271.0) {
                        labelBounds.setBottom(y);
                    } else {
                        if (normDegree >= 271.0 && normDegree < 359.0) {
                            labelBounds.left = (x);
                            labelBounds.setBottom(y);
                        } else {
                            if (normDegree >= 359.0 || normDegree <= 1.0) {
                                labelBounds.left = (x);
                            } else {
                                if (normDegree > 1.0 && normDegree < 89.0) {
                                    labelBounds.left = (x);
                                    labelBounds.top = (y);
                                } else {
                                    if (normDegree >= 89.0 && normDegree <= 91.0) {
                                        labelBounds.top = (y);
                                    } else {
                                        if (normDegree > 91.0 && normDegree < 179.0) {
                                            labelBounds.setRight(x);
                                            labelBounds.top = (y);
                                        } else {
                                            if (normDegree >= 179.0 && normDegree <= 181.0) {
                                                labelBounds.setRight(x);
                                            } else {
                                                labelBounds.setRight(x);
                                                labelBounds.setBottom(y);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A label that overlaps an earlier box is skipped; otherwise wrapLines runs
                    // again to lay out the lines inside labelBounds.
                    if (!labelBounds.intersectsAny(baseChart.marks)) {
                        for (TextLabel out : ChartStrings
                                .wrapLines(pen, label, catStyle, labelOffset3,
                                        (-1.0), -1)
                                .createLines(pen, labelBounds, catStyle, 0, 2)) {
                            labelShapes.add(out);
                        }
                        baseChart.marks.add(labelBounds);
                    }
                    // Runs for skipped labels too, so hidden labels still reserve padding.
                    expandPadding(labelBounds);
                    degree += arc;
                }
            }
        }
        // Sibling axes found by type 3, 1 and 2 receive the top, bottom and right paddings, and
        // extent takes the left one.
        extent = paddingLeft;
        ChartAxis hAxis = (ChartAxis) chart
                .getItemByType(3);
        hAxis.padding = paddingTop;
        ChartAxis hAxis2 = (ChartAxis) chart
                .getItemByType(1);
        hAxis2.padding = paddingBottom;
        ChartAxis vAxis = (ChartAxis) chart
                .getItemByType(2);
        vAxis.padding = paddingRight;
        if (drawLabels) {
            double centerX = innerBounds.centerX();
            double centerY = innerBounds.centerY();
            // Tick labels climb a vertical line from the centre; radius 300 with 4 divisions
            // places them 100 px apart.
            double tick = radius / (baseChart.divisions.length - 1);
            for (int i = 0; i < baseChart.divisions.length; ++i) {
                String text = baseChart.formatTick(baseChart.divisions[i]);
                TextSize textSize = pen.measureText(text, scale);
                // The right edge sits labelOffset left of the centre line, and the box is
                // vertically centred on the current height.
                BaseRenderer box = new BaseRenderer(
                        centerX - textSize.width - labelOffset, centerY - (textSize.height / 2.0),
                        textSize.width, textSize.height);
                // Collision is tested with 3 px of slack on each side, but the unpadded box is
                // stored.
                BaseRenderer padded = new BaseRenderer(box.left - 3.0, box.top, box.width + 6.0,
                        box.height);
                if (!padded.intersectsAny(baseChart.marks)) {
                    baseChart.marks.add(box);
                    TextLabel lab = createLabel(box, pen, text);
                    cache.add(lab);
                }
                // Only the outermost tick label grows the padding.
                if (i == baseChart.divisions.length - 1) {
                    expandPadding(box);
                }
                centerY -= tick;
            }
        }
    }

    @Override
    public final void paint(CanvasSink drawTxt) {
        // Nothing is drawn here; the content comes from the layers built in onPrepare.
        extent = paddingLeft;
    }

    public final void addShapes(List s, ClipItem layer) {
        for (Iterator i$ = s.iterator(); i$.hasNext(); ) {
            TextLabel lab = (TextLabel) i$.next();
            TextLabel actual = lab;
            // The copy keeps the text and position but takes labelStyle, which exists only after
            // onLayout has run.
            if (useAxisColor) {
                actual = new TextLabel(lab.text, labelStyle,
                        lab.x, lab.y);
            }
            layer.addText(actual);
        }
    }

    @Override
    public final void onPrepare(CanvasSink drawTxt) {
        // Category labels go to labels and tick labels to ticks.
        fillLayer = new ClipItem();
        addShapes(labelShapes, fillLayer);
        labels.add(fillLayer);
        labelLayer = new ClipItem();
        addShapes(cache, labelLayer);
        ticks
                .add(labelLayer);
    }

    @Override
    public final double getAvailableSize() {
        // Returns the radius rather than a side length, because values map to distances from the
        // centre.
        return radius;
    }

    public final void drawRing(ClipItem ring, int segments, double angle, double val, StrokeStyle stroke) {
        // The clamped coordinate keeps rings between the centre and labelRadius.
        double r = getCoordinate(val);
        Point2[] arr = new Point2[segments];
        double arc = (-90.0);
        int i = 0;
        // The vertices start at -90 and step by angle, the same as the category labels, so the
        // polygon corners line up with the labels.
        while (i < segments) {
            Point2 p1 = polarPoint(r, arc);
            arr[i] = p1;
            arc += angle;
            ++i;
        }
        Path2 data = new Path2(arr, true);
        data.fromShape = true;
        // A visible transparent fill keeps the ring a filled shape without covering the content
        // beneath it.
        Fill fill = new Fill(Color2.TRANSPARENT);
        fill.visible = true;
        ring.addShape(new DrawItem(data, fill,
                stroke));
    }

    public final Point2 polarPoint(double d, double deg) {
        // With d = 100 and deg = -90 the point is about (centreX, centreY - 100).
        double x = Math.cos(Math.toRadians(deg)) * d;
        double y = Math.sin(Math.toRadians(deg)) * d;
        return new Point2(innerBounds.centerX() + x,
                innerBounds.centerY() + y);
    }

    /**
     * Padding only grows: with innerBounds.top at 50 and r.top at 30 the inset is 20, and
     * paddingTop becomes 20 if it was smaller.
     */
    public final void expandPadding(BaseRenderer r) {
        if (r.top < innerBounds.top) {
            double inset = (innerBounds.top - r.top);
            if (inset > paddingTop) {
                paddingTop = inset;
            }
        }
        if (r.bottom() > innerBounds.bottom()) {
            double inset = r.bottom() - innerBounds.bottom();
            if (inset > paddingBottom) {
                paddingBottom = inset;
            }
        }
        if (r.left < innerBounds.left) {
            double inset = (innerBounds.left - r.left);
            if (inset > paddingLeft) {
                paddingLeft = inset;
            }
        }
        if (r.right() > innerBounds.right()) {
            double inset = r.right() - innerBounds.right();
            if (inset > paddingRight) {
                paddingRight = inset;
            }
        }
    }

    @Override
    public final double getCoordinate(double val) {
        double r = baseChart.getCoordinate(val);
        // Clamps to [0, labelRadius]; with labelRadius 310, an inner result of 350 gives 310 and
        // -5 gives 0.
        if (r > labelRadius) {
            r = labelRadius;
        } else {
            if (r < 0.0) {
                r = 0.0;
            }
        }
        return r;
    }

    @Override
    public final double valueToScale(double val) {
        // Unlike getCoordinate, this returns the inner axis distance without clamping.
        return baseChart.getCoordinate(val);
    }
}
