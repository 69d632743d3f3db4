/*
 * Draws one animated value of a radial gauge chart into the chart host's canvas. The constructor
 * fixes the value scale and colours, clear() drops the references, and drawFrame(t) runs once per
 * animation step. Each frame interpolates the shown value by t, turns it into an angle, builds
 * ring paths with the chart's path helpers and adds the resulting clip items to the host. Flags in
 * the host's options pick the shape: a 270-degree arc, a full ring with caps, shadow, centre and
 * data labels, a plain full ring, or a colour-graded band with target markers.
 */
package app.chart2;

import app.data.ChartData;

import app.data.Cell;
import app.data.DataColumn;
import app.map.AppHelpers;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.FormatOptions;
import render.Circle;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.BaseRenderer;
import render.RoundRect;
import render.StrokeStyle;
import render.TextStyle2;
import unnamed.TextMathUtils;

/**
 * Holds the scale (minValue to maxValue), the value pair to animate between and the colours for
 * one gauge slice. All drawing happens in drawFrame, which reads layout numbers from the chart
 * field on each call.
 */
public final class PieSliceLayer extends PlotElement {
    /**
     * Read only by the last drawFrame branch, where first and second are cast to Color2 and used
     * as the gradient's start and end colours, so a non-Color2 entry fails the cast.
     */
    public ConfigEntry colorRange;
    /**
     * Square box of the gauge: its width serves as the outer diameter and its centre as the ring
     * centre.
     */
    public BaseRenderer bounds3;
    /**
     * Set by the full-ring branch of drawFrame with the expanded tooltip text, the anchor point
     * and the centre value label.
     */
    public LabelSpec label;
    public GaugeChart chart;
    /**
     * When true, the ring branches also draw the two buildGaugeArc pieces, and the full-ring
     * branch adds caps and a coloured value cap. The constructor does not set it, so it stays
     * false until a caller does.
     */
    public boolean shadowEnabled;
    public Color2 color;
    /**
     * Used only in the last branch, as the value the animation starts from at t = 0 and as the far
     * end of the gradient band.
     */
    public final double endValue;
    public final double maxValue;
    /**
     * Scale bounds. Every angle formula divides by maxValue - minValue, so equal bounds give an
     * infinite or NaN fraction.
     */
    public final double minValue;
    /**
     * The value reached at t = 1. The first three branches animate from minValue towards it.
     */
    public final double startValue;

    /**
     * Stores the inputs as given. The four nulls go to PlotElement, so the inherited value cell
     * used by the full-ring branch must be set before that branch runs.
     */
    public PieSliceLayer(
            GaugeChart chart, BaseRenderer bounds3, double minValue, double maxValue, double startValue, double endValue, ConfigEntry colorRange, Color2 color
    ) {
        super(null, null, null, null);
        this.chart = chart;
        this.bounds3 = bounds3;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.startValue = startValue;
        this.endValue = endValue;
        this.color = color;
        this.colorRange = colorRange;
    }

    @Override
    public final void clear() {
        // Base cleanup runs first, then this layer drops its own references. Any later drawFrame
        // call returns at once because chart is null.
        super.clear();
        this.chart = null;
        this.bounds3 = null;
        this.color = null;
        this.colorRange = null;
    }

    /**
     * Renders one animation frame, where t is the progress fraction: at t = 0 the shown value is
     * the branch's starting value, and at t = 1 it is startValue. Only the first matching host
     * flag is handled, checked in the order flagLowerM, flagF0, flagC0, then the fallback.
     */
    public final void drawFrame(double t) {
        // Nothing is drawn once clear() has run or while the chart has no host.
        if (chart == null || chart.host == null) {
            return;
        }
        GraphView canvas = chart.host;
        FlagSet options2 = chart.host.options2;
        // Arc gauge covering 270 degrees.
        if (options2.flagLowerM) {
            // Linear interpolation from minValue: for example min 0, start 80 and t = 0.5 give 40.
            double value = (startValue - minValue) * t + minValue;
            BaseRenderer bounds3 = this.bounds3;
            Color2 color = this.color;
            // Band thickness. Half of it goes in as the fourth buildRingPath argument below.
            double thickness = Math.round(chart.scaleFactor(0.7) * bounds3.width);
            // Maps the value to whole degrees: min maps to 225 and max to -45, so min 0, max 100
            // and value 50 give 225 - 135 = 90. The path runs from -225 to the negated angle, so
            // the arc is empty at min and spans 270 degrees at max.
            double steppedValue = Math.round(225.0 - (value - minValue) / (maxValue - minValue) * 270.0);
            Path2 gaugePath = chart.buildRingPath(
                    bounds3.centerX(),
                    bounds3.centerY(),
                    bounds3.width / 2.0,
                    thickness / 2.0,
                    -225.0,
                    steppedValue * -1.0
            );
            Fill fill = new Fill(color);
            DrawItem item = new DrawItem(gaugePath, fill, null);
            // The single filled path is wrapped and handed to the host.
            ClipItem wrapper = AppHelpers.newWrapper(item);
            canvas.addItem(wrapper);
        } else if (options2.flagF0) {
            double value = (startValue - minValue) * t + minValue;
            BaseRenderer bounds3 = this.bounds3;
            // Inherited cell of the series. This branch dereferences it for formatInfo and its raw
            // text, so it must be non-null here.
            Cell source = this.value;
            Color2 color = this.color;
            boolean hasBackground = shadowEnabled;
            // Diameter of the ring's inner edge: the box width less ringPadding on both sides.
            // Half of it is the inner radius used by the paths below.
            double padding = bounds3.width - this.chart.ringPadding * 2.0;
            BaseRenderer ringRect = bounds3.copy();
            double ringInset;
            // With gaps on, the ring box is inflated by a negative inset. Without a positive
            // gapPercent, the inset is 0.7 % of the plot width. Otherwise gapPercent 25 and
            // ringPadding 40 give 25/125*40/2 = 4, so the box is inflated by -4 and the inner
            // diameter grows by 8.
            if (this.chart.gapsBetweenItems) {
                double gapPercent = this.chart.gapPercent;
                if (gapPercent <= 0.0) {
                    ringInset = this.chart.plotRect.width * 0.007 * -1.0;
                } else {
                    double gapInset
                            = gapPercent / (gapPercent + 100.0) * this.chart.ringPadding
                              / 2.0;
                    ringInset = gapInset * -1.0;
                    padding += gapInset * 2.0;
                }
                ringRect.inflateAll(ringInset);
            }

            // Same mapping as the arc gauge, but over a full turn starting at -90. Min maps to 90
            // and max to -270, so min 0, max 100 and value 50 give 90 - 180 = -90, a sweep to 90.
            // Values above max push the negated angle past 270, which the shadow code below tests.
            double steppedValue = Math.round(90.0 - (value - minValue) / (maxValue - minValue) * 360.0);
            Path2 ringPath = chart.buildRingPath(
                    ringRect.centerX(),
                    ringRect.centerY(),
                    ringRect.width / 2.0,
                    padding / 2.0,
                    -90.0,
                    steppedValue * -1.0
            );
            Path2 gradientStartPath;
            Path2 gradientEndPath;
            // buildGaugeArc gets the same ring and the value angle, once with true and once with
            // false. Both pieces are built, and later drawn, only when shadowEnabled is set.
            if (hasBackground) {
                gradientStartPath = chart.buildGaugeArc(
                        ringRect.centerX(),
                        ringRect.centerY(),
                        ringRect.width / 2.0,
                        padding / 2.0,
                        steppedValue * -1.0,
                        true
                );
                gradientEndPath = chart.buildGaugeArc(
                        ringRect.centerX(),
                        ringRect.centerY(),
                        ringRect.width / 2.0,
                        padding / 2.0,
                        steppedValue * -1.0,
                        false
                );
            } else {
                gradientEndPath = null;
                gradientStartPath = null;
            }

            ClipItem backgroundItem;
            // A clear-filled track over the ring from -90 to the value angle, plus two clear caps.
            // Each piece is tagged with the series column and adds no visible colour.
            if (hasBackground) {
                double centerX = ringRect.centerX();
                double centerY = ringRect.centerY();
                double outerRadius = ringRect.width / 2.0;
                backgroundItem = new ClipItem();
                Path2 backgroundPath = new Path2();
                BaseRenderer innerRect = new BaseRenderer(
                        centerX - padding / 2.0,
                        centerY - padding / 2.0,
                        padding,
                        padding
                );
                // Corner of the outer circle's square box, so innerDx + innerDiameter / 2 equals
                // centerX.
                double innerDx = centerX - outerRadius;
                double innerDy = centerY - outerRadius;
                double innerDiameter = outerRadius * 2.0;
                double negatedValue = steppedValue * -1.0;
                boolean sweepPositive;
                // For values not below minValue the negated angle stays at or above -90, so the
                // flag is true across that range.
                if (negatedValue >= -90.0) {
                    sweepPositive = true;
                } else {
                    sweepPositive = false;
                }

                // The track never goes past 270, one full turn from -90, even when the value
                // overflows the scale.
                double clampedValue = steppedValue * -1.0;
                if (clampedValue > 270.0) {
                    clampedValue = 270.0;
                }

                // Path order: start on the inner edge at the value angle, arc along the inner
                // radius back to -90, go to the outer edge at -90, arc along the outer radius to
                // the value angle, return to the start point and close.
                Point2 pointInRect = Path2.angleToPointInRect(padding / 2.0, clampedValue, innerRect);
                double pointX = pointInRect.x;
                double pointY = pointInRect.y;
                PathSegment startSegment = new PathSegment(0, pointX, pointY);
                backgroundPath.addSegment(startSegment);
                RoundRect arcSegment = new RoundRect(
                        centerX,
                        centerY,
                        padding / 2.0,
                        clampedValue,
                        -90.0,
                        sweepPositive
                );
                backgroundPath.addSegment(arcSegment);
                // Point on the outer edge at -90 degrees. Because cos(-pi/2) is about zero, midX
                // comes out at centerX.
                double radians = ((double) -90) * Math.PI / 180.0;
                double midX = Math.cos(radians) * outerRadius + (innerDiameter / 2.0 + innerDx);
                double midY = TextMathUtils.sinScaleAdd(radians, outerRadius, innerDiameter / 2.0 + innerDy);
                Point2 midPoint = new Point2(midX, midY);
                PathSegment midSegment = new PathSegment(1, midPoint.x, midPoint.y);
                backgroundPath.addSegment(midSegment);
                RoundRect backArc = new RoundRect(
                        centerX,
                        centerY,
                        outerRadius,
                        -90.0,
                        clampedValue,
                        !sweepPositive
                );
                backgroundPath.addSegment(backArc);
                PathSegment lineSegment = new PathSegment(1, pointX, pointY);
                backgroundPath.addSegment(lineSegment);
                PathSegment closeSegment = new PathSegment(4, 0.0, 0.0);
                backgroundPath.addSegment(closeSegment);
                Fill backgroundFill = Fill.CLEAR_FILL;
                DrawItem backgroundElement = new DrawItem(backgroundPath, backgroundFill, null);
                DataColumn columnInfo = source.formatInfo;
                backgroundElement.tag = columnInfo;
                backgroundItem.addShape(backgroundElement);
                if (hasBackground) {
                    // Round caps at both ends of the track
                    double maxMargin = outerRadius - padding / 2.0;
                    // maxMargin is the ring thickness and maxRadius the mid-line of the band:
                    // outer radius 100 and inner radius 60 give thickness 40 and mid radius 80.
                    // The caps sit on that mid-line at -90 and at the clamped value angle, each
                    // sized by the thickness.
                    double maxRadius = maxMargin / 2.0 + padding / 2.0;
                    Point2 topPoint = Path2.angleToPointInRect(maxRadius, -90.0, innerRect);
                    Circle topArc = new Circle(topPoint.x, topPoint.y, maxMargin, 0);
                    Path2 topPath = new Path2();
                    topPath.addSegment(topArc);
                    DrawItem topElement = new DrawItem(topPath, backgroundFill, null);
                    topElement.tag = columnInfo;
                    backgroundItem.addShape(topElement);
                    Point2 endPoint = Path2.angleToPointInRect(
                            maxRadius,
                            steppedValue * -1.0 > 270.0 ? 270.0 : steppedValue * -1.0,
                            innerRect
                    );
                    Circle endArc = new Circle(endPoint.x, endPoint.y, maxMargin, 0);
                    Path2 endPath = new Path2();
                    endPath.addSegment(endArc);
                    DrawItem endElement = new DrawItem(endPath, backgroundFill, null);
                    endElement.tag = columnInfo;
                    backgroundItem.addShape(endElement);
                }
            } else {
                backgroundItem = null;
            }

            double centerX = ringRect.centerX();
            double centerY = ringRect.centerY();
            double outerRadius = ringRect.width / 2.0;
            ClipItem shadowRing;
            // Past a full turn, a shadow marks where the ring overlaps itself
            if (steppedValue * -1.0 > 270.0) {
                // The mid radius from AppHelpers.scaleForward is used to turn a fixed gap length
                // into an angle.
                double midRadius = AppHelpers.scaleForward(outerRadius, padding / 2.0, 2.0, padding / 2.0);
                // The gap length scales with chart width: a width of 700 gives 5.
                double gapLength = chart.chartBounds.width / 700.0 * 5.0;
                // The law of cosines for an isosceles triangle with two sides of midRadius and
                // base gapLength gives the angle spanning that chord. Radius 100 and gap 5 give
                // acos(0.99875), about 0.05 rad or 2.9 degrees, and the shadow starts that far
                // past the value angle.
                double gapRadians = Math.acos((gapLength * gapLength - midRadius * midRadius - midRadius * midRadius) / (-2.0 * midRadius * midRadius));
                double gapDegrees = Math.toDegrees(gapRadians);
                double startAngle = steppedValue * -1.0 + gapDegrees;
                shadowRing = new ClipItem();
                Path2 shadowPath = new Path2();
                // Box of the inner circle, used to place points on the ring by angle.
                BaseRenderer shadowRect = new BaseRenderer(
                        centerX - (padding / 2.0 + 0.0),
                        centerY - (padding / 2.0 + 0.0),
                        (padding / 2.0 + 0.0) * 2.0,
                        (padding / 2.0 + 0.0) * 2.0
                );
                double shadowLeft = centerX - (outerRadius + 0.0);
                double shadowTop = centerY - (outerRadius + 0.0);
                double shadowDiameter = (outerRadius + 0.0) * 2.0;
                // True whenever gapDegrees is not negative, because startAngle adds it to the
                // value angle.
                boolean sweepPositive = startAngle >= steppedValue * -1.0;
                double anglePoint;
                // With caps on, the shadow is a single translucent circle on the band's mid-line
                // just past the value end. A circle in the series colour at the value angle is
                // added after it.
                if (hasBackground) {
                    double capDiameter = outerRadius + 0.0 - (padding / 2.0 + 0.0);
                    double capRadius = padding / 2.0 + 0.0 + capDiameter / 2.0;
                    Point2 topPoint = Path2.angleToPointInRect(
                            capRadius,
                            startAngle,
                            shadowRect
                    );
                    Circle topArc = new Circle(topPoint.x, topPoint.y, capDiameter, 0);
                    shadowPath.addSegment(topArc);
                    Fill shadowFill = new Fill("#00000080");
                    DrawItem shadowItem = new DrawItem(shadowPath, shadowFill, null);
                    shadowItem.tag = "Shadow";
                    shadowRing.addShape(shadowItem);
                    Path2 backgroundPath = new Path2();
                    double innerDiameter = padding / 2.0 + 0.0;
                    double maxMargin = outerRadius + 0.0 - innerDiameter;
                    Point2 valuePoint = Path2.angleToPointInRect(
                            maxMargin / 2.0 + innerDiameter,
                            steppedValue * -1.0,
                            shadowRect
                    );
                    Circle valueCap = new Circle(valuePoint.x, valuePoint.y, maxMargin, 0);
                    backgroundPath.addSegment(valueCap);
                    Fill valueCapFill = new Fill(color);
                    DrawItem valueCapItem = new DrawItem(backgroundPath, valueCapFill, null);
                    valueCapItem.tag = source.formatInfo;
                    shadowRing.addShape(valueCapItem);
                    shadowRing.value = source.formatInfo;
                } else {
                    // Without caps, the shadow is a ring sector between the inner and outer
                    // radius, from startAngle back to the value angle. It is built in the same
                    // inner-arc, outer-arc order as the background track.
                    anglePoint = padding / 2.0 + 0.0;
                    Point2 pointByAngle = Path2.angleToPointInRect(anglePoint, startAngle, shadowRect);
                    double startX = pointByAngle.x;
                    double startY = pointByAngle.y;
                    PathSegment startPoint = new PathSegment(0, startX, startY);
                    shadowPath.addSegment(startPoint);
                    RoundRect arcSegment = new RoundRect(
                            centerX,
                            centerY,
                            padding / 2.0 + 0.0,
                            startAngle,
                            steppedValue * -1.0,
                            sweepPositive
                    );
                    shadowPath.addSegment(arcSegment);
                    // Point on the outer edge at the value angle, placed relative to the outer
                    // circle's box.
                    double endRadians = Math.PI * (steppedValue * -1.0) / 180.0;
                    anglePoint = Math.cos(endRadians) * (outerRadius + 0.0)
                                 + (shadowDiameter / 2.0 + shadowLeft);
                    double endY = TextMathUtils.sinScaleAdd(
                            endRadians,
                            outerRadius + 0.0,
                            shadowDiameter / 2.0 + shadowTop
                    );
                    Point2 topPoint = new Point2(anglePoint, endY);
                    PathSegment lineSegment = new PathSegment(1, topPoint.x, topPoint.y);
                    shadowPath.addSegment(lineSegment);
                    RoundRect outerArc = new RoundRect(
                            centerX,
                            centerY,
                            outerRadius + 0.0,
                            steppedValue * -1.0,
                            startAngle,
                            !sweepPositive
                    );
                    shadowPath.addSegment(outerArc);
                    PathSegment endPoint = new PathSegment(1, startX, startY);
                    shadowPath.addSegment(endPoint);
                    PathSegment closePath = new PathSegment(4, 0.0, 0.0);
                    shadowPath.addSegment(closePath);
                    Fill fillStyle = new Fill("#00000080");
                    DrawItem drawItem = new DrawItem(shadowPath, fillStyle, null);
                    shadowRing.addShape(drawItem);
                }
            } else {
                shadowRing = null;
            }

            // The main coloured ring, plus the two buildGaugeArc pieces when shadowEnabled. This
            // wrapper is added to the host before the shadow and the track.
            Fill gradientStyle = new Fill(color);
            DrawItem gradientBase = new DrawItem(ringPath, gradientStyle, null);
            gradientBase.markDirty();
            ClipItem gradientWrapper = new ClipItem();
            gradientWrapper.addShape(gradientBase);
            if (hasBackground) {
                Fill startGradientFill = new Fill(color);
                DrawItem startGradientItem = new DrawItem(gradientStartPath, startGradientFill, null);
                startGradientItem.markDirty();
                gradientWrapper.addShape(startGradientItem);
                Fill endGradientFill = new Fill(color);
                DrawItem endGradientItem = new DrawItem(gradientEndPath, endGradientFill, null);
                endGradientItem.markDirty();
                gradientWrapper.addShape(endGradientItem);
            }

            // Raw text of the series cell, passed to fillPlaceholders as the first value.
            String percentValue = source.getRawText();
            // A FormatOptions built from the host's options, set to style 2 with percentage
            // output, formats the animated value for the centre label.
            FormatOptions options = new FormatOptions(canvas.formatOptions);
            options.setStyle(2);
            options.setPercentage(true);
            String percentage = options.formatNumber(value);
            TextStyle2 labelStyle = new TextStyle2(50.0, color, null);
            BaseRenderer labelRect = chart.plotRect.copy();
            // Centre label box: with innerDiameterPct 65 the usable diameter is 60 %, so the plot
            // rect is inflated by -20 % of its width.
            double innerDiameter = chart.innerDiameterPct - 5.0;
            double labelMarginPct = (100.0 - innerDiameter) / 2.0;
            double labelInset = labelMarginPct * 0.01 * chart.plotRect.width;
            labelRect.inflateAll(labelInset * -1.0);
            ClipItem centerValueLabel;
            // When the centre value is hidden, the LabelSpec below gets a null label.
            if (chart.hideCenterValue) {
                centerValueLabel = null;
            } else {
                if (chart.centerValueFontColor != null) {
                    labelStyle.color = chart.centerValueFontColor;
                }

                centerValueLabel = ChartStrings.layoutTextWrapped(canvas.canvas, labelRect, percentage, labelStyle, 1, 1, 5.0, null, null);
            }

            DataColumn categoryColumn = source.formatInfo;
            Cell firstCell = categoryColumn.firstCell();
            double cellValue = firstCell.getComputedValue();
            ChartData dataModel = canvas.dataModel;
            // Target for the tooltip: radialTargetValue when set. Otherwise it is the series value
            // when that is a non-zero number or percentOfTotal is off, and failing both, the total
            // of column -1.
            double seriesTotal = GaugeChart.seriesValueOf(dataModel, categoryColumn);
            double targetValue = seriesTotal;
            if (!Double.isNaN(chart.radialTargetValue)) {
                targetValue = chart.radialTargetValue;
            } else if ((!Double.isNaN(seriesTotal) && seriesTotal != 0.0) || !chart.percentOfTotal) {
                targetValue = seriesTotal;
            } else {
                dataModel = canvas.dataModel;
                DataColumn summaryColumn = dataModel.getColumn(-1);
                targetValue = summaryColumn.getTotal();
            }

            String categoryText;
            String details;
            // Both numbers are formatted without abbreviation. If either is NaN, the category text
            // falls back to the percentage and details stays null.
            if (!Double.isNaN(cellValue) && !Double.isNaN(targetValue)) {
                options = new FormatOptions(canvas.formatOptions);
                options.setAutoAbbreviate(false);
                categoryText = options.formatNumber(cellValue);
                details = options.formatNumber(targetValue);
            } else {
                categoryText = percentage;
                details = null;
            }

            String tooltipText = chart.hoverText;
            if (tooltipText == null) {
                // Default template used when the chart has no hover text.
                tooltipText = "%_NAME %_PERCENT_VALUE";
            }

            String expanded = GaugeChart.fillPlaceholders(tooltipText, percentValue, percentage, categoryText, details);
            // The spec is anchored at the top centre of the ring box and kept in the label field.
            Point2 anchor = new Point2(ringRect.centerX(), ringRect.top);
            LabelSpec label = new LabelSpec();
            label.seriesName = expanded;
            label.style = anchor;
            label.index = 0;
            label.label = centerValueLabel;
            this.label = label;
            if (chart.datalabelText != null) {
                // The first TextStyle2 argument comes from minTargetValue when that is positive,
                // else 100.
                double minValue = this.chart.minTargetValue > 0.0 ? this.chart.minTargetValue : 100.0;
                TextStyle2 dataLabelStyle = new TextStyle2(minValue, color, null);
                if (this.chart.datalabelFontColor != null) {
                    dataLabelStyle.color = this.chart.datalabelFontColor;
                }

                tooltipText = GaugeChart.fillPlaceholders(
                        this.chart.datalabelText,
                        percentValue,
                        percentage,
                        categoryText,
                        details
                );
                // Share of the band height trimmed from the label width: 0.25, or 0.75 with caps.
                // ringPadding 40 and ringGap 8 give a box 32 high, whose width (from the plot's
                // left edge to the ring centre) loses 8 or 24.
                double y = 0.25;
                if (hasBackground) {
                    y += 0.5;
                }

                BaseRenderer datalabelRect = new BaseRenderer(
                        this.chart.plotRect.left,
                        bounds3.top + this.chart.ringGap / 2.0,
                        bounds3.centerX() - this.chart.plotRect.left - (this.chart.ringPadding - this.chart.ringGap) * y,
                        this.chart.ringPadding - this.chart.ringGap
                );
                ClipItem tooltipLabel = ChartStrings.layoutTextWrapped(
                        canvas.canvas,
                        datalabelRect,
                        tooltipText,
                        dataLabelStyle,
                        2,
                        1,
                        5.0,
                        null,
                        null
                );
                ParamChecks.addTextItem(canvas, datalabelRect, "DATALABEL", null, tooltipLabel);
                // When minTargetValue is zero, the label's value is a PlotElement carrying the
                // expanded text. Otherwise it is the series column.
                if (this.chart.minTargetValue == 0.0) {
                    // The label's element carries the tooltip text that ClipItem.draw shows.
                    PlotElement tooltip = new PlotElement(source, null, null, null);
                    tooltip.text = tooltipText;
                    tooltipLabel.value = tooltip;
                } else {
                    tooltipLabel.value = source.formatInfo;
                }

                canvas.appendItem(tooltipLabel);
            }

            // Items are added in this order: ring, overflow shadow, then the track with caps. The
            // last two are added only when they were built.
            gradientWrapper.value = source.formatInfo;
            canvas.addClipItem(gradientWrapper);
            if (shadowRing != null) {
                canvas.addClipItem(shadowRing);
            }

            if (backgroundItem != null) {
                backgroundItem.value = source.formatInfo;
                canvas.addClipItem(backgroundItem);
            }
        } else if (options2.flagC0) {
            double value = (startValue - minValue) * t + minValue;
            BaseRenderer bounds3 = this.bounds3;
            Color2 color = this.color;
            boolean hasBackground = shadowEnabled;
            BaseRenderer backgroundRect = bounds3.copy();
            // scaleFactor(0.85) times the box width, rounded, gives the band thickness.
            double thickness = Math.round(chart.scaleFactor(0.85) * bounds3.width);
            double steppedValue = Math.round(90.0 - (value - minValue) / (maxValue - minValue) * 360.0);
            Path2 fillPath;
            Path2 gradientStartPath;
            Path2 gradientEndPath;
            // When bkgRingStyle is 3, the ring box is inflated by -8 and the thickness cut by 16
            // before the paths are built. Otherwise the unmodified box is used.
            if (chart.bkgRingStyle == 3) {
                backgroundRect.inflateAll(-8.0);
                fillPath = chart.buildRingPath(
                        backgroundRect.centerX(),
                        backgroundRect.centerY(),
                        backgroundRect.width / 2.0,
                        (thickness - 16.0) / 2.0,
                        -90.0,
                        steppedValue * -1.0
                );
                if (hasBackground) {
                    gradientStartPath = chart.buildGaugeArc(
                            backgroundRect.centerX(),
                            backgroundRect.centerY(),
                            backgroundRect.width / 2.0,
                            (thickness - 16.0) / 2.0,
                            steppedValue * -1.0,
                            true
                    );
                    gradientEndPath = chart.buildGaugeArc(
                            backgroundRect.centerX(),
                            backgroundRect.centerY(),
                            backgroundRect.width / 2.0,
                            (thickness - 16.0) / 2.0,
                            steppedValue * -1.0,
                            false
                    );
                } else {
                    gradientStartPath = null;
                    gradientEndPath = null;
                }
            } else {
                double centerX = bounds3.centerX();
                double centerY = bounds3.centerY();
                double radius = bounds3.width / 2.0;
                double outerRadius = thickness / 2.0;
                double negatedValue = steppedValue * -1.0;
                fillPath = chart.buildRingPath(centerX, centerY, radius, outerRadius, -90.0, negatedValue);
                if (hasBackground) {
                    gradientStartPath = chart.buildGaugeArc(
                            bounds3.centerX(),
                            bounds3.centerY(),
                            bounds3.width / 2.0,
                            thickness / 2.0,
                            steppedValue * -1.0,
                            true
                    );
                    gradientEndPath = chart.buildGaugeArc(
                            bounds3.centerX(),
                            bounds3.centerY(),
                            bounds3.width / 2.0,
                            thickness / 2.0,
                            steppedValue * -1.0,
                            false
                    );
                } else {
                    gradientStartPath = null;
                    gradientEndPath = null;
                }
            }

            Fill fill = new Fill(color);
            DrawItem drawElement = new DrawItem(fillPath, fill, null);
            drawElement.markDirty();
            // Every shape in this branch gets the same filter string.
            drawElement.filter = "{\"filters\":[]}";
            DrawItem startGradientElement;
            DrawItem endGradientElement;
            if (hasBackground) {
                Fill startGradientFill = new Fill(color);
                startGradientElement = new DrawItem(gradientStartPath, startGradientFill, null);
                startGradientElement.markDirty();
                startGradientElement.filter = "{\"filters\":[]}";
                Fill endGradientFill = new Fill(color);
                endGradientElement = new DrawItem(gradientEndPath, endGradientFill, null);
                endGradientElement.markDirty();
                endGradientElement.filter = "{\"filters\":[]}";
            } else {
                endGradientElement = null;
                startGradientElement = null;
            }

            // The base ring goes in the wrapper, with the end pieces appended after it when
            // shadowEnabled.
            ClipItem wrapper = AppHelpers.newWrapper(drawElement);
            if (hasBackground) {
                wrapper.addShape(startGradientElement);
                wrapper.addShape(endGradientElement);
            }

            canvas.addItem(wrapper);
        } else {
            double endValue;
            // The fallback draws nothing when flagLowerK is off and flagLowerL is on.
            if (!options2.flagLowerK && options2.flagLowerL) {
                return;
            }

            endValue = this.endValue;
            // Here the animation runs from endValue at t = 0 to startValue at t = 1.
            double value = (startValue - endValue) * t + endValue;
            BaseRenderer bounds3 = this.bounds3;
            ConfigEntry colorRange = this.colorRange;
            Color2 colorStart = (Color2) colorRange.first;
            Color2 colorEnd = (Color2) colorRange.second;
            ClipItem clipItem = new ClipItem();
            double thickness = Math.round(bounds3.width * 0.79);
            double range = (maxValue - minValue);
            // Angles use the 270-degree arc mapping. For example, min 0, max 100, end 20 and value
            // 60 give endAngle round(225 - 54) = 171 and valueAngle round(225 - 162) = 63. So
            // angleStep is -1.35, and the band covers 108 degrees in 80 equal slices.
            double valueAngle = Math.round(225.0 - (value - minValue) / range * 270.0);
            double endAngle = Math.round(225.0 - (endValue - minValue) / range * 270.0);
            double angleStep = (valueAngle - endAngle) / 80;
            // The first slice runs from valueAngle - angleStep to valueAngle, and each pass moves
            // the window one step towards endAngle.
            double segmentStart = valueAngle - angleStep;
            double segmentEnd = valueAngle;
            int it = 0;
            // Gradient band built from 80 segments blending colorEnd into colorStart
            while (it < 80) {
                // Integer interpolation truncates: for red going from 0 to 255, slice 40 gets 255
                // * 40 / 80 = 127. Slice 0 takes colorEnd exactly, while slice 79 stops one step
                // short of colorStart.
                int red = colorEnd.red + (colorStart.red - colorEnd.red) * it / 80;
                int green = colorEnd.green + (colorStart.green - colorEnd.green) * it / 80;
                int blue = colorEnd.blue + (colorStart.blue - colorEnd.blue) * it / 80;
                Color2 segmentColor = new Color2(red, green, blue);
                // Slices use a slightly smaller third and larger fourth argument than the outline
                // ring. The 1-wide stroke in each slice's own colour covers the joins between
                // neighbours.
                Path2 segmentPath = chart.buildRingPath(
                        bounds3.centerX(),
                        bounds3.centerY(),
                        bounds3.width / 2.0 - 1.0,
                        thickness / 2.0 + 1.0,
                        segmentStart * -1.0,
                        segmentEnd * -1.0
                );
                Fill segmentFill = new Fill(segmentColor);
                StrokeStyle segmentStroke = new StrokeStyle(segmentColor, 1.0);
                DrawItem segmentElement = new DrawItem(segmentPath, segmentFill, segmentStroke);
                clipItem.addShape(segmentElement);
                it++;
                segmentEnd = segmentStart;
                segmentStart -= angleStep;
            }

            // Outline of the whole band, stroked only with no fill, added with an empty LabelSpec
            // as its value.
            Path2 rangePath = chart.buildRingPath(
                    bounds3.centerX(),
                    bounds3.centerY(),
                    bounds3.width / 2.0,
                    thickness / 2.0,
                    endAngle * -1.0,
                    valueAngle * -1.0
            );
            StrokeStyle outlineStroke = new StrokeStyle("#FFFFFF", 1.0);
            DrawItem outlineElement = new DrawItem(rangePath, null, outlineStroke);
            outlineElement.filter = "{\"filters\":[]}";
            clipItem.addShapeWithValue(outlineElement, new LabelSpec(null, null));
            canvas.appendItem(clipItem);
            // Two markers: the fixed end value with index 0, then the animated value with index 1.
            chart.drawTargetMarker(this.bounds3, minValue, maxValue, endValue, "#BDBDBD", 0);
            chart.drawTargetMarker(this.bounds3, minValue, maxValue, value, "#666666", 1);
        }
    }
}
