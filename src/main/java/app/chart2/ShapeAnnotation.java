/*
 * Wraps one data cell's plot rectangle, held in bounds2, and turns it into drawable paths and
 * animation frames for the owning chart view. The first constructor can carve that rectangle out
 * of a shared band, shrinking the band in place, and keeps the band for later end-bounds queries.
 * buildDecoration is the hub: it picks one shape from the chart type and host options, using
 * scaleBounds and buildLabelPath for ordinary bars, and buildCurrentShape and buildHandle build on
 * it or on bounds2 directly. interpolateBounds blends bounds2 with the previous element's bounds
 * during animations, and clear drops references and empties the tooltip cache.
 */
package app.chart2;

import app.data.Cell;
import java.util.ArrayList;
import app.chart.ChartJsonParser;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import app.chart3.NumericAxis;
import app.map.AppHelpers;

public class ShapeAnnotation extends PlotElement {
    /**
     * Chart view that owns this shape; the build, scale and handle methods reach host options,
     * chart panels and chart flags through it, so it must be set before they run. Only the first
     * two constructors assign it.
     */
    public ChartViewBase owner;
    /**
     * Current rectangle of the shape; hit testing, building, start and end bounds and
     * interpolation all read it, and the first constructor may move and resize it.
     */
    public BaseRenderer bounds2;
    /**
     * The band passed to the first constructor; it is the same object the caller passed, so the
     * split there also changes the caller's rectangle.
     */
    public BaseRenderer otherBounds;
    /**
     * Taken from otherBounds by copy() before the split edits it; getEndBounds prefers it over
     * otherBounds.
     */
    public BaseRenderer extraBounds;
    public BaseRenderer[] rects;
    public Point2[] points;
    /**
     * Offset that getStartBounds adds to a copy of bounds2; null means no offset.
     */
    public Point2 focus;
    /**
     * Set to -1 by the first constructor and to the caller's index by the second; the third leaves
     * Java's default 0.
     */
    public int selectedIndex;
    public int sampleCount;
    /**
     * Key handed to host.getSymbol when data labels are on.
     */
    public String label;
    /**
     * With chart type 10 and a non-null rectangle, true selects the milestone diamond in
     * buildDecoration, unless the editor marker or the notched bar is chosen first.
     */
    public boolean drawsPath;
    /**
     * Copied from host.options2.editorEnabled at construction; when true, buildDecoration draws
     * the value marker in place of every other shape.
     */
    public boolean hasEditor;
    /**
     * clipToLimit reads its anchor, so it must be non-null there; clear empties its fields before
     * dropping it.
     */
    public ComparisonTooltip cache;
    public int index;
    /**
     * Chooses which pair of corners buildLabelPath rounds: 1 top, 2 bottom, 3 right, 4 left; 0 and
     * any other value keep square corners.
     */
    public int style3;
    /**
     * With chart type 10, makes buildDecoration draw the notched bar unless the editor marker
     * takes precedence.
     */
    public boolean enabled;
    public boolean dragging;

    /**
     * dir chooses which end of the band the shape takes; the fitting below edits both rectangles
     * in place.
     */
    public ShapeAnnotation(ChartViewBase renderer, Cell ce, BaseRenderer rboundsect,
                           Point2 pt, BaseRenderer otherbounds, double dir,
                           Fill sr, PlotElement shapeAnnotation) {
        super(ce, sr, null, shapeAnnotation);
        this.hasEditor = false;
        this.style3 = 0;
        this.owner = renderer;
        this.bounds2 = rboundsect;
        this.selectedIndex = -1;
        this.focus = pt;
        this.otherBounds = otherbounds;
        if( otherbounds != null ) {
            // Captured before the split below so the full band is still available to getEndBounds.
            this.extraBounds = otherbounds.copy();
            // Fit this shape into the other bounds, splitting off the remaining part
            if( this.bounds2.height < otherbounds.height ) {
                // A shape shorter than the band takes one end and the band keeps the rest.
                // Example: band top 0, height 100, shape height 30; with dir below zero the shape
                // top becomes 0 and the band becomes top 30, height 70.
                if( dir < 0 ) {
                    this.bounds2.top = otherbounds.top;
                    otherbounds.top = this.bounds2.bottom();
                    otherbounds.height -= this.bounds2.height;
                } else {
                    // Otherwise the shape sits at the bottom, top 100 - 30 = 70, and the band
                    // keeps top 0 with height 70 - 0 = 70.
                    this.bounds2.top = otherbounds.bottom() - this.bounds2.height;
                    otherbounds.height = this.bounds2.top - otherbounds.top;
                }
            } else {
                // A shape as tall as the band or taller is resized to fill it exactly, and the
                // band is left unchanged.
                this.bounds2.top = otherbounds.top;
                this.bounds2.height = otherbounds.height;
            }
        }
        // Read through renderer, so renderer, its host and host options must all be non-null.
        this.hasEditor = renderer.host.options2.editorEnabled;
    }
    /**
     * No band is given, so otherBounds and extraBounds stay null and getEndBounds falls back to
     * bounds2.
     */
    public ShapeAnnotation(ChartViewBase renderer, Cell ca, BaseRenderer bounds,
                           Point2 pt, Fill sr, StrokeStyle strk, int sindex, PlotElement p) {
        super(ca, sr, strk, p);
        this.hasEditor = false;
        this.style3 = 0;
        this.owner = renderer;
        this.bounds2 = bounds;
        this.selectedIndex = sindex;
        this.focus = pt;
        this.hasEditor = this.owner.host.options2.editorEnabled;
    }
    /**
     * Sets only the inherited state; owner, bounds2 and the other fields keep Java defaults, so
     * they must be assigned before the build, hit-test or bounds methods are used.
     */
    public ShapeAnnotation(Cell ca, Fill sp, StrokeStyle strk, PlotElement p) {
        super(ca, sp, strk, p);
    }

    @Override
    public void clear() {
        super.clear();
        this.owner = null;
        this.bounds2 = null;
        this.focus = null;
        this.otherBounds = null;
        this.extraBounds = null;
        this.rects = null;
        this.points = null;
        // The tooltip's fields are nulled before the cache reference itself, so any other holder
        // of the same tooltip object also sees it emptied.
        if(this.cache != null) {
            this.cache.origin = null;
            this.cache.anchor = null;
            this.cache.text = null;
            this.cache.series = null;
            this.cache.label = null;
        }

        this.cache = null;
    }

    @Override
    public final boolean hitTest(BaseRenderer r) {
        // A hit is judged against bounds2, not against the narrowed or rounded outline that is
        // actually drawn.
        return r.intersects(this.bounds2);
    }

    @Override
    public final boolean isHovered() {
        // Returns true whatever the pointer position.
        return true;
    }

    /**
     * Branches are tried in order: editor marker, notched bar for chart type 10, the shared branch
     * for all other cases, and the milestone diamond last. A null r leaves si null in every
     * branch, so null is returned; any non-null r gets a draw item.
     */
    public DrawItem buildDecoration(BaseRenderer r) {
        DrawItem si = null;
        NumericAxis axis;
        double lowestPos;
        Path2 st1;
        ChartViewBase renderer = this.owner;
        // Editor marker: a line through r plus a small box at the end the value points to.
        if (r != null && this.hasEditor) {
            // Panel 1 replaces panel 0 when the cell's display info is enabled; its tick range
            // drives the overflow test below.
            axis = this.owner.chart.getPanel(0);
            if (this.value.displayInfo != null && this.value.displayInfo.enabled) {
                axis = this.owner.chart.getPanel(1);
            }
            // Half-size of the marker box: 1.5 in compact mode, otherwise 3, so the box is 3 or 6
            // wide.
            if (this.owner.chart.compactMode) {
                lowestPos = 1.5D;
            } else {
                lowestPos = 3D;
            }

            // Flipped charts run the line horizontally through r's vertical centre; the box is
            // centred on the left edge for negative values and on the right edge otherwise, so NaN
            // counts as non-negative.
            if (this.owner.chart.flipped) {
                if (!Double.isNaN(this.value.getComputedValue()) && this.value.getComputedValue() < 0.0D) {
                    st1 = new Path2(r.left - lowestPos, r.centerY() - lowestPos, lowestPos * 2);
                } else {
                    st1 = new Path2(r.right() - lowestPos, r.centerY() - lowestPos, lowestPos * 2);
                }
                st1.addSegment(new PathSegment(0, r.left, r.centerY()));
                st1.addSegment(new PathSegment(1, r.right(), r.centerY()));
            } else {
                // Upright charts run the line vertically through r's horizontal centre; the box is
                // centred on the top edge unless the value is negative. Example: half-size 3,
                // centerX 50, top 20 gives a box at 47, 17 with size 6.
                if (Double.isNaN(this.value.getComputedValue()) || !(this.value.getComputedValue() < 0.0D)) {
                    st1 = new Path2(r.centerX() - lowestPos, r.top - lowestPos, lowestPos * 2.0D);
                } else {
                    st1 = new Path2(r.centerX() - lowestPos, r.bottom() - lowestPos, lowestPos * 2);
                }
                st1.addSegment(new PathSegment(0, r.centerX(), r.top));
                st1.addSegment(new PathSegment(1, r.centerX(), r.bottom()));
            }
            // NaN fails every comparison below, so it never gets overflow marks.
            double computed = this.value.getComputedValue();

            BaseRenderer framebounds;
            framebounds = this.owner.chart.plotBounds;

            if (axis != null) {
                // Break marks at the plot edge when the value lies beyond the axis range
                if (computed > 0.0D && axis.tickMax < computed || computed < 0.0D && axis.tickMin > computed) {
                    // A value beyond the axis tick range gets two short slanted strokes just
                    // inside the plot edge it overflows. Example, flipped and positive: strokes
                    // from right-6 to right-4 and from right-10 to right-8, each running from
                    // centerY-4 to centerY+4.
                    if (this.owner.chart.flipped) {
                        if (computed > 0.0D) {
                            st1.addSegment(new PathSegment(0, framebounds.right() - 6.0D, r.centerY() - 4));
                            st1.addSegment(new PathSegment(1, framebounds.right() - 4.0D, r.centerY() + 4));
                            st1.addSegment(new PathSegment(0, framebounds.right() - 10.0D, r.centerY() - 4));
                            st1.addSegment(new PathSegment(1, framebounds.right() - 8.0D, r.centerY() + 4));
                        } else {
                            st1.addSegment(new PathSegment(0, framebounds.left + 6.0D, r.centerY() - 4));
                            st1.addSegment(new PathSegment(1, framebounds.left + 4.0D, r.centerY() + 4));
                            st1.addSegment(new PathSegment(0, framebounds.left + 10.0D, r.centerY() - 4));
                            st1.addSegment(new PathSegment(1, framebounds.left + 8.0D, r.centerY() + 4));
                        }
                    } else if (computed > 0.0D) {
                        st1.addSegment(new PathSegment(0, r.centerX() - 4, framebounds.top + 6.0D));
                        st1.addSegment(new PathSegment(1, r.centerX() + 4, framebounds.top + 4.0D));
                        st1.addSegment(new PathSegment(0, r.centerX() - 4, framebounds.top + 10.0D));
                        st1.addSegment(new PathSegment(1, r.centerX() + 4, framebounds.top + 8.0D));
                    } else {
                        st1.addSegment(new PathSegment(0, r.centerX() - 4, framebounds.bottom() - 6.0D));
                        st1.addSegment(new PathSegment(1, r.centerX() + 4, framebounds.bottom() - 4.0D));
                        st1.addSegment(new PathSegment(0, r.centerX() - 4, framebounds.bottom() - 10.0D));
                        st1.addSegment(new PathSegment(1, r.centerX() + 4, framebounds.bottom() - 8.0D));
                    }
                }
            }
            st1.fromShape = true;
            si = new DrawItem(st1, this.style, new StrokeStyle(this.style.color, 1.0D));
        } else if (r != null && this.owner.host.chartType == 10 && this.enabled) {
            // Bar with a notch cut into its lower edge
            double x = r.left;
            // Bars taller than 10 are shrunk around their centre. ichange truncates toward zero:
            // height 20 gives -5, so height 10 and y grows by 5; height 15 gives -2, so height 11
            // and y grows by 2.
            double y = r.top;
            double width = r.width;
            double height = r.height;

            if(height > 10.0D) {
                int ichange = (int)(((height - 10.0D) / 2.0D) * -1.0D);
                height += ((double) (ichange * 2));
                y -= ((double) ichange);
            }
            // Outline runs up the left edge, across the top, down the right edge, then back
            // through two points 0.45 * height above the bottom, inset 0.55 * height from each
            // side. Example: x 0, width 40, height 10 gives notch points 34.5, 5.5 and 5.5, 5.5.
            ArrayList<PathSegment> psegs = new ArrayList<>();
            psegs.add(new PathSegment(0, x, y + height));
            psegs.add(new PathSegment(1, x, y));
            psegs.add(new PathSegment(1, x + width, y));
            psegs.add(new PathSegment(1, x + width, y + height));
            psegs.add(new PathSegment(1, (x + width) - (height * 0.55D), (y + height) - (height * 0.44999999999999996D)));
            psegs.add(new PathSegment(1, x + (height * 0.55D), (y + height) - (height * 0.44999999999999996D)));
            psegs.add(new PathSegment(1, x, y + height));
            psegs.add(new PathSegment());
            Path2 st2 = new Path2(psegs);
            st2.fromShape = true;
            si = new DrawItem(st2, this.style, this.bounds);
        } else if (r == null || this.owner.host.chartType != 10 || !this.drawsPath) {
            // Entered for a null r, any chart type other than 10, or chart type 10 without
            // drawsPath. This first case is the plain gantt bar: Path2(2, r), or Path2(r) in
            // simple mode or with small bars.
            if (r != null && this.owner.host.chartType == 10 && ((GanttRenderer) renderer).barStyle == 0 && !((GanttRenderer) renderer).blankFillIncomplete) {
                st1 = new Path2(2, r);
                if (this.owner.host.simpleMode || ((GanttRenderer) renderer).hasSmallBars) {
                    st1 = new Path2(r);
                }

                // With gradients the fill starts transparent and ends in the style colour and no
                // stroke is drawn; otherwise the style fill gets a 1-wide outline in the same
                // colour.
                if (this.owner.usesGradient()) {
                    Fill lg = new Fill(Color2.TRANSPARENT);
                    lg.endColor = this.style.color;
                    si = new DrawItem(st1, lg, null);
                } else {
                    si = new DrawItem(st1, this.style, new StrokeStyle(this.style.color, 1.0D));
                }
            } else if (r != null && this.owner.host.options2.dataLabels) {
                // Data labels replace the bar with the host's symbol for label, stretched to fill
                // r.
                st1 = this.owner.host.getSymbol(this.label);
                st1.stretchTo(r);
                si = new DrawItem(st1, this.style, null);
            } else if (r == null || this.owner.isDotPlot() || this.owner.isBulletPlot() || this.owner.usesGradient() || this.owner.isLollipop()) {
                // This branch also catches a null r; then none of the inner tests pass and si
                // stays null.
                if (r != null && this.owner.usesGradient()) {
                    Fill lg = new Fill(Color2.TRANSPARENT);
                    lg.endColor = this.style.color;
                    si = new DrawItem(new Path2(r), lg, null);
                } else if (r != null && this.owner.isLollipop()) {
                    double radius;
                    // Lollipop head sized by r.height and centred on the right end, or on the left
                    // end for negative values; a null value or NaN counts as non-negative.
                    // Example: right 100, height 12 gives x 94.
                    if (this.value == null || Double.isNaN(this.value.getComputedValue()) || !(this.value.getComputedValue() < 0.0D)) {
                        radius = r.height;
                        st1 = new Path2(r.right() - radius / 2.0D, r.top, radius);
                    } else {
                        radius = r.height;
                        st1 = new Path2(r.left - radius / 2.0D, r.top, radius);
                    }

                    st1.fromShape = true;
                    si = new DrawItem(st1, this.style, this.bounds);
                } else if (r != null && (this.owner.isDotPlot() || this.owner.isBulletPlot())) {
                    double radius;
                    // Flipped dot and bullet plots size the dot by r.height and centre it on the
                    // left or right end; upright ones size it by r.width and centre it on the
                    // bottom or top edge.
                    if (this.owner.chart.flipped) {
                        if (!Double.isNaN(this.value.getComputedValue()) && this.value.getComputedValue() < 0.0) {
                            radius = r.height;
                            st1 = new Path2(r.left - radius / 2.0D, r.top, radius);
                        } else {
                            radius = r.height;
                            st1 = new Path2(r.right() - radius / 2.0D, r.top, radius);
                        }
                    } else if (!Double.isNaN(this.value.getComputedValue()) && this.value.getComputedValue() < 0.0) {
                        radius = r.width;
                        st1 = new Path2(r.left, r.bottom() - radius / 2.0D, radius);
                    } else {
                        radius = r.width;
                        st1 = new Path2(r.left, r.top - radius / 2.0D, radius);
                    }

                    // Transparent fill with a 1-wide stroke draws only the outline of the dot.
                    Fill lg = new Fill(Color2.TRANSPARENT);
                    StrokeStyle result = new StrokeStyle(this.style.color, 1.0D);
                    st1.fromShape = true;
                    si = new DrawItem(st1, lg, result);
                }
            } else {
                // Default bar: bounds are first narrowed for clustered overlays by scaleBounds.
                BaseRenderer scaled = this.scaleBounds(r);
                // Rounded corners need the new look; they are skipped only when a band exists, r
                // is sameAs bounds2 and the band is not sameAs bounds2.
                if (this.owner.host.newLookFlag && (this.otherBounds == null || !r.sameAs(this.bounds2) || this.otherBounds.sameAs(this.bounds2))) {
                    st1 = this.buildLabelPath(scaled);
                } else {
                    st1 = new Path2(scaled);
                }

                // Dimmed mode swaps in a dimmed copy of the fill and a stroke derived from the
                // style.
                if (this.owner.host.dimUnselected) {
                    si = new DrawItem(st1, Fill.withDimmed(this.style), StrokeStyle.fromPaint(this.style, this.bounds));
                } else {
                    si = new DrawItem(st1, this.style, this.bounds);
                }
            }
        } else {
            // Milestone diamond
            GanttRenderer gantt = (GanttRenderer) renderer;
            BaseRenderer diamond = r.copy();
            // diamond.left is the centre point and half the height is the reach, so height 12
            // gives vertices at left-6, left+6 and top+6; shiftMilestones first moves it right by
            // 5.5.
            double half = diamond.height / 2.0D;
            if (gantt.host.options2.shiftMilestones) {
                diamond.left += 5.5D;
            }
            ArrayList<PathSegment> psegs = new ArrayList<>();
            psegs.add(new PathSegment(0, diamond.left, diamond.top));
            psegs.add(new PathSegment(1, diamond.left + half, diamond.top + half));
            psegs.add(new PathSegment(1, diamond.left, diamond.bottom()));
            psegs.add(new PathSegment(1, diamond.left - half, diamond.top + half));
            psegs.add(new PathSegment(1, diamond.left, diamond.top));
            psegs.add(new PathSegment());
            Path2 st2 = new Path2(psegs);
            st2.fromShape = true;
            // Gantt milestone colours override the style fill and add a 1-wide border; a null
            // border colour means no stroke.
            Fill fill = gantt.milestoneColor != null ? new Fill(gantt.milestoneColor) : this.style;
            StrokeStyle stroke = gantt.milestoneBorderColor != null ? new StrokeStyle(gantt.milestoneBorderColor, 1.0D) : null;
            si = new DrawItem(st2, fill, stroke);
        }

        return si;
    }

    /**
     * Returns null only when bounds2 is null, because buildDecoration returns an item for every
     * non-null rectangle.
     */
    public DrawItem buildCurrentShape() {
        return this.buildDecoration(this.bounds2);
    }

    public DrawItem buildHandle() {
        DrawItem si;
        // Reads the host option each call rather than hasEditor; the editor handle is a
        // clear-filled rectangle over bounds2, otherwise the inherited shape is reused.
        if (this.owner.host.options2.editorEnabled) {
            Path2 path = new Path2(this.bounds2);
            si = new DrawItem(path, Fill.CLEAR_FILL, null);
        } else {
            si = this.shape;
        }

        return si;
    }

    public final BaseRenderer getStartBounds() {
        // Works on a copy of bounds2, so the focus offset never moves bounds2 itself.
        BaseRenderer start = this.bounds2.copy();
        if (this.focus != null) {
            start.translate(this.focus.x, this.focus.y);
        }

        return start;
    }

    public final BaseRenderer getEndBounds() {
        BaseRenderer current = this.bounds2.copy();
        // Precedence: extraBounds, then otherBounds, then bounds2, each returned as a copy.
        BaseRenderer end = this.otherBounds == null ? current : this.otherBounds.copy();
        if (this.extraBounds != null) {
            end = this.extraBounds.copy();
        }

        return end;
    }

    public BaseRenderer getBounds() {
        return this.bounds2;
    }

    // Rounds two corners of the bar outline, chosen by style3
    public final Path2 buildLabelPath(BaseRenderer r) {
        double aw;
        Path2 result = new Path2(r);
        // The extent to round is the height when the host supports series labels, else the width.
        if (this.owner.host.supportsSeriesLabels()) {
            aw = r.height;
        } else {
            aw = r.width;
        }

        // Corner size from the truncated extent: 5 by default, 3 below 17, 0 below 8; without
        // series labels an extent above 30 uses extent / 6. Examples: width 48 gives 8, width 30
        // gives 5, width 16.9 truncates to 16 and gives 3.
        int extent = (int)aw;
        int corner = 5;
        if(extent < 17) {
            corner = 3;
        }

        if(extent < 8) {
            corner = 0;
        }
        else if(!this.owner.host.supportsSeriesLabels()) {
            if(extent > 30) {
                corner = extent / 6;
            }
        }

        double cornerX = 0.0;
        double cornerY = 0.0;
        StringBuilder builder;
        // Corner 0, or a style3 outside 1 to 4, keeps the plain rectangle built above.
        if(corner > 0) {
            String pathData = null;
            // Style 1 starts one corner below the top-left, runs down and across the bottom, up
            // the right side, and uses q entries with the top corners as their first point, so
            // only the two top corners change.
            if(this.style3 == 1) {
                builder = new StringBuilder("m ");
                builder.append(r.left).append(",").append(r.top + ((double)corner)).append("; ");
                builder.append("l ").append(r.left).append(",").append(r.bottom()).append("; ");
                builder.append("l ").append(r.right()).append(",").append(r.bottom()).append("; ");
                builder.append("l ").append(r.right()).append(",").append(r.top + ((double)corner)).append("; ");
                cornerX = r.right();
                cornerY = r.top;
                builder.append("q ").append(cornerX).append(",").append(cornerY).append(",").append(r.right() - ((double)corner)).append(",").append(r.top).append("; ");
                builder.append("l ").append(r.left + ((double)corner)).append(",").append(r.top).append("; ");
                cornerX = r.left;
                cornerY = r.top;
                builder.append("q ").append(cornerX).append(",").append(cornerY).append(",").append(r.left).append(",").append(r.top + ((double)corner)).append("; ");
                pathData = builder.toString();
            }
            else if(this.style3 == 2) {
                // Style 2 keeps the top square and uses the bottom-left and bottom-right corners
                // in its q entries.
                builder = new StringBuilder("m ");
                builder.append(r.left).append(",").append(r.top).append("; ");
                builder.append("l ").append(r.left).append(",").append(r.bottom() - ((double)corner)).append("; ");
                builder.append("q ").append(r.left).append(",").append(r.bottom()).append(",").append(r.left + ((double)corner)).append(",").append(r.bottom()).append("; ");
                builder.append("l ").append(r.right() - ((double)corner)).append(",").append(r.bottom()).append("; ");
                builder.append("q ").append(r.right()).append(",").append(r.bottom()).append(",").append(r.right()).append(",").append(r.bottom() - ((double)corner)).append("; ");
                builder.append("l ").append(r.right()).append(",").append(r.top).append("; ");
                builder.append("l ").append(r.left).append(",").append(r.top).append("; ");
                pathData = builder.toString();
            }
            else if(this.style3 == 3) {
                // Style 3 uses q entries only at the bottom-right and top-right corners; the left
                // side stays square.
                builder = new StringBuilder("m ");
                builder.append(r.left).append(",").append(r.top).append("; ");
                builder.append("l ").append(r.left).append(",").append(r.bottom()).append("; ");
                builder.append("l ").append(r.right() - ((double)corner)).append(",").append(r.bottom()).append("; ");
                builder.append("q ").append(r.right()).append(",").append(r.bottom()).append(",").append(r.right()).append(",").append(r.bottom() - ((double)corner)).append("; ");
                builder.append("l ").append(r.right()).append(",").append(r.top + ((double)corner)).append("; ");
                cornerX = r.right();
                cornerY = r.top;
                builder.append("q ").append(cornerX).append(",").append(cornerY).append(",").append(r.right() - ((double)corner)).append(",").append(r.top).append("; ");
                builder.append("l ").append(r.left).append(",").append(r.top).append("; ");
                pathData = builder.toString();
            }
            else if(this.style3 == 4) {
                // Style 4 uses q entries only at the bottom-left and top-left corners; the right
                // side stays square.
                builder = new StringBuilder("m ");
                builder.append(r.left).append(",").append(r.top + ((double)corner)).append("; ");
                builder.append("l ").append(r.left).append(",").append(r.bottom() - ((double)corner)).append("; ");
                builder.append("q ").append(r.left).append(",").append(r.bottom()).append(",").append(r.left + ((double)corner)).append(",").append(r.bottom()).append("; ");
                builder.append("l ").append(r.right()).append(",").append(r.bottom()).append("; ");
                builder.append("l ").append(r.right()).append(",").append(r.top).append("; ");
                builder.append("l ").append(r.left + ((double)corner)).append(",").append(r.top).append("; ");
                cornerX = r.left;
                cornerY = r.top;
                builder.append("q ").append(cornerX).append(",").append(cornerY).append(",").append(cornerX).append(",").append(cornerY + ((double)corner)).append("; ");
                pathData = builder.toString();
            }

            if(pathData != null) {
                // The assembled text is turned into segments by Path2.parsePathData.
                result = new Path2(Path2.parsePathData(pathData));
            }
        }

        return result;
    }

    public final BaseRenderer scaleBounds(BaseRenderer r) {
        // A null r falls back to bounds2.
        if (r == null) {
            r = this.bounds2;
        }

        // Only clustered charts of type 0 or 1 with more than one overlay are narrowed, to 85%
        // along the category direction: width upright, height when flipped. left and top stay put,
        // so width 40 at left 10 becomes 34 and still starts at 10.
        if (this.owner.isClustered()) {
            ChartViewBase renderer = this.owner;
            if (renderer.host.chartType == 0 || renderer.host.chartType == 1) {
                if (this.owner.host.overlays.size() > 1) {
                    // Edits r.copy() rather than the rectangle passed in.
                    r = r.copy();
                    if (this.owner.chart.flipped) {
                        r.height *= 0.85D;
                    } else {
                        r.width *= 0.85D;
                    }
                }
            }
        }

        return r;
    }
    public final BaseRenderer clipToLimit(BaseRenderer bounds2) {
        // Scaled bounds are copied again so the stretch below edits only the returned rectangle.
        bounds2 = this.scaleBounds(bounds2).copy();
        // this.cache must be non-null here. An anchor above the top stretches the rectangle up to
        // it with the bottom fixed: top 50, height 20, anchor y 30 give top 30, height 40, bottom
        // still 70.
        if(this.cache.anchor != null) {
            double anchorY = this.cache.anchor.y;
            if(anchorY < bounds2.top) {
                double oldTop = bounds2.top;
                bounds2.top = anchorY;
                bounds2.height += oldTop - anchorY;
            }
        }

        return bounds2;
    }
    /**
     * Returns the rectangle to draw at animation progress phase, or a DrawItem while a preceding
     * connector path collapses, hence the Object return type.
     */
    public final Object interpolateBounds(String annType, ChartView2 canvas1, double phase, double scaleToQuadrant) {
        ShapeAnnotation prev = this.previous instanceof ShapeAnnotation ? ((ShapeAnnotation)this.previous) : null;
        BaseRenderer bb = this.bounds2;
        boolean is_flipped = canvas1.flipped;
        boolean is_supported = ChartJsonParser.isSupportedChartType(canvas1.chartType);
        BaseRenderer endBounds = canvas1.getPrimaryItem().bounds;
        // Animation types other than Transition and Play keep bounds2, except Initial, which
        // transforms it by scaleToQuadrant and phase.
        if(!annType.equals("Transition") && !annType.equals("Play")) {
            if(annType.equals("Initial")) {
                bb = PlotElement.transformRect(scaleToQuadrant, phase, this.bounds2, is_flipped);
            }
        }
        else if(prev != null) {
            // Morph along one axis in the first half of the animation, then along the other
            if(canvas1.isBarTypeFirst() && canvas1.isDataRowMode() || canvas1.isBarTypeSecond() && canvas1.isBarModeFirst() || canvas1.isBarTypeSecond() && canvas1.isDataRowMode() || canvas1.isLineModeLast() && canvas1.isBarOnlyMode() || canvas1.isLineModeLast() && canvas1.isBarModeFirst() || canvas1.isLineModeLast() && canvas1.isDataRowMode()) {

                // First half: t runs 0 to 1 as phase runs 0 to 0.5; left moves linearly and width
                // goes through scaleInverse while top and height stay at the previous values.
                // Example: phase 0.25 gives t 0.5, and previous left 10 with current left 30 gives
                // 20.
                if(phase < 0.5) {
                    double t = phase * 2.0;
                    double prevWidth = prev.bounds2.width;
                    double prevLeft = prev.bounds2.left;
                    double left = (this.bounds2.left - prevLeft) * t + prevLeft;
                    double curWidth = this.bounds2.width;
                    double width = AppHelpers.scaleInverse(prevWidth, curWidth, t, prevWidth);
                    double top = prev.bounds2.top;
                    double height = prev.bounds2.height;
                    bb = new BaseRenderer(left, top, width, height);
                }
                else {
                    // Second half: left and width are final, t = (phase - 0.5) * 2, and height and
                    // top go through scaleInverse from the previous values.
                    double left = this.bounds2.left;
                    double prevTop = prev.bounds2.top;
                    double width = this.bounds2.width;
                    double prevHeight = prev.bounds2.height;
                    double t = (phase - 0.5) * 2.0;
                    double height = AppHelpers.scaleInverse(prevHeight, this.bounds2.height, t, prevHeight);
                    double top = AppHelpers.scaleInverse(prevTop, this.bounds2.top, t, prevTop);
                    bb = new BaseRenderer(left, top, width, height);
                }
            }
            else if(canvas1.isLineModeLast() && canvas1.isBarModeFirst() ||
                    canvas1.isLineModeLast() && canvas1.isCategoryBarLike() ||
                    canvas1.isLineModeLast() && canvas1.isBarOnlyMode() ||
                    canvas1.isBarTypeSecond() && canvas1.isCategoryBarLike() ||
                    canvas1.isBarTypeFirst() && canvas1.isCategoryBarLike() ||
                    canvas1.isBarTypeFirst() && canvas1.isBarOnlyMode()) {

                // This group reverses the order, vertical first and then horizontal; the first
                // group's test runs first, so a mode pair listed in both takes the first group.
                if(phase < 0.5) {
                    double t = phase * 2.0;
                    double prevTop = prev.bounds2.top;
                    double top = AppHelpers.scaleInverse(prevTop, this.bounds2.top, t, prevTop);
                    double prevHeight = prev.bounds2.height;
                    double height = AppHelpers.scaleInverse(prevHeight, this.bounds2.height, t, prevHeight);
                    double left = prev.bounds2.left;
                    double width = prev.bounds2.width;
                    bb = new BaseRenderer(left, top, width, height);
                }
                else {
                    double prevLeft = prev.bounds2.left;
                    double top = this.bounds2.top;
                    double prevWidth = prev.bounds2.width;
                    double height = this.bounds2.height;
                    double t = (phase - 0.5) * 2.0;
                    double width = AppHelpers.scaleInverse(prevWidth, this.bounds2.width, t, prevWidth);
                    double left = (this.bounds2.left - prevLeft) * t + prevLeft;
                    bb = new BaseRenderer(left, top, width, height);
                }
            }
            else if(!is_supported || !is_flipped) {
                // Transform from bounds2 when exactly one of supported type and flipped holds;
                // interpolate between the previous and current bounds when both or neither hold.
                if(is_supported || is_flipped) {
                    bb = PlotElement.transformRect(scaleToQuadrant, phase, this.bounds2, is_flipped);
                }
                else {
                    bb = BaseRenderer.interpolate(phase, prev.bounds2, this.bounds2);
                }
            }
            else {
                bb = BaseRenderer.interpolate(phase, prev.bounds2, this.bounds2);
            }
        }
        else if(this.previous != null && this.previous instanceof PathElement) {
            // Transition or Play without a previous shape: a preceding connector path is collapsed
            // before this shape grows.
            PathElement connector = (PathElement)this.previous;
            if(connector.points != null) {
                // First half draws the connector's points scaled by 1 - phase * 2, so phase 0.25
                // scales them by 0.5; after that the shape grows by transformRect with (phase -
                // 0.5) * 2.
                if(phase < 0.5) {
                    return new DrawItem(new Path2(PlotElement.scalePoints(scaleToQuadrant, 1 - phase * 2.0, connector.points,
                            is_flipped), connector.curveMode,
                            is_flipped, endBounds, connector.closed, false), null,
                            connector.bounds);
                }

                bb = PlotElement.transformRect(scaleToQuadrant, (phase - 0.5) * 2.0, this.bounds2, is_flipped);
            }
            else {
                bb = PlotElement.transformRect(scaleToQuadrant, phase, this.bounds2, is_flipped);
            }
        }
        else if(canvas1.previousType != canvas1.chartType && canvas1.chartType != -1) {
            // A chart-type change, when the current type is not -1, transforms bounds2 by phase
            // instead of interpolating.
            bb = PlotElement.transformRect(scaleToQuadrant, phase, this.bounds2, is_flipped);
        }
        else if(prev != null) {
            bb = BaseRenderer.interpolate(phase, prev.bounds2, this.bounds2);
        }
        else {
            // With no previous element at all, bounds2 is transformed by phase.
            bb = PlotElement.transformRect(scaleToQuadrant, phase, this.bounds2, is_flipped);
        }

        return bb;
    }

}
