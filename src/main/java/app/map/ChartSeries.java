/*
 * Keeps a list of shape paths plus an optional fill, stroke, label text and margin, and turns them
 * into drawable clip items for a scene node. layoutItems scales each path into a target frame and
 * hands one clip item per path to addClipItem. It records the union of the scaled frames as the
 * node frame. animateItems later remaps those shapes and that frame between two frames, and
 * renderChildren draws queued items not yet marked drawn. computeItemBounds derives and caches the
 * unscaled extent of all paths, and release drops the node's references.
 */
package app.map;

import map.ParamChecks;
import app.canvas.CanvasSink;
import app.data.ChartData;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextStyle2;

import java.util.ArrayList;

public class ChartSeries extends Node2 {
    /**
     * Converted to an int for each text label; NaN or zero give 0.
     */
    public double sides;
    /**
     * When non-null, layoutItems emits this text at each path position instead of drawing the
     * paths.
     */
    public String label2;
    /**
     * Offset added to each path's own coordinates before scaling; layoutItems dereferences it, so
     * it must be set before any path with bounds is laid out.
     */
    public BaseRenderer margin;
    public Color2 color;
    public StrokeStyle stroke;
    public ArrayList items;
    public TextStyle2 font;
    public FeatureLayer host2;
    /**
     * Union of item bounds, filled lazily by computeItemBounds and kept until release clears it.
     */
    public BaseRenderer boundsCache;

    public ChartSeries(ChartController controller, String refId) {
        super(controller, refId);
    }

    /**
     * Creates the list on first use; boundsCache is not reset here, so a union already computed by
     * computeItemBounds stays in effect.
     */
    public final void addItem(Path2 item) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.items.add(item);
    }

    /**
     * Nothing is drawn while hidden or before any item has been queued; items already flagged as
     * drawn are left alone.
     */
    public final void renderChildren(CanvasSink sink) {
        if (hidden) {
            return;
        }
        if (queuedItems == null) {
            return;
        }
        for (Object child : queuedItems) {
            ClipItem item = (ClipItem) child;
            if (!item.drawn) {
                item.draw(sink);
            }
        }
    }

    public BaseRenderer getBounds() {
        return frame;
    }

    // With a margin at the origin, the bounds come from the items instead.
    public final BaseRenderer computeItemBounds() {
        // A null margin, or one not at the origin, is returned as is.
        BaseRenderer result = margin;
        if (result != null && result.left == 0.0d && result.top == 0.0d) {
            // Computed once and reused on later calls; with no items the cache stays null, so the
            // method then returns null rather than the margin.
            if (items != null && boundsCache == null) {
                if (items.size() == 1) {
                    boundsCache = ((Path2) items.get(0)).getBounds();
                } else {
                    // Starting from the extreme doubles lets the first non-null bounds replace all
                    // four; items at (0,0,10,10) and (5,5,10,10) give right 15 and bottom 15, so
                    // the cache becomes (0,0,15,15).
                    double left = Double.MAX_VALUE;
                    double top = Double.MAX_VALUE;
                    double right = -1.7976931348623157E308d;
                    double bottom = -1.7976931348623157E308d;

                    for (Object object : items) {
                        BaseRenderer bounds = ((Path2) object).getBounds();
                        if (bounds == null) {
                            continue;
                        }

                        if (bounds.left < left) {
                            left = bounds.left;
                        }
                        if (bounds.top < top) {
                            top = bounds.top;
                        }
                        if (bounds.right() > right) {
                            right = bounds.right();
                        }
                        if (bounds.bottom() > bottom) {
                            bottom = bounds.bottom();
                        }
                    }

                    boundsCache = new BaseRenderer(left, top, right - left, bottom - top);
                }
            }
            result = boundsCache;
        }
        return result;
    }

    /**
     * Rebuilds the child items from scratch: old children are disposed and the queue emptied
     * before one ClipItem per path is added. A path without bounds still gets an empty ClipItem.
     */
    public final void layoutItems(double scale, BaseRenderer frame) {
        ParamChecks.disposeAll(children);
        if (queuedItems != null) {
            queuedItems.clear();
        }

        if (items == null) {
            return;
        }

        BaseRenderer childFrame = null;
        for (Object object : items) {
            Path2 itemObj = (Path2) object;
            ClipItem item = new ClipItem();

            Path2 scaledPath = itemObj.copy();
            BaseRenderer itemBounds = itemObj.getBounds();

            if (itemBounds != null) {
                // Coordinates are offset by the margin, then scaled into the target frame: with
                // frame.left 100, item left 10, margin left 5 and scale 2, left is 100 + 15 * 2 =
                // 130, and a width of 20 becomes 40.
                double left = frame.left + (itemBounds.left + margin.left) * scale;
                double top = frame.top + (itemBounds.top + margin.top) * scale;
                BaseRenderer scaledFrame =
                        new BaseRenderer(left, top, itemBounds.width * scale, itemBounds.height * scale);

                // childFrame accumulates the scaled frames of all items and becomes the node frame
                // at the end.
                childFrame = scaledFrame.union(childFrame);
                scaledPath.stretchTo(scaledFrame);
                scaledPath.fromShape = true;

                // A label replaces the shape, so each item then carries only text placed at its
                // scaled top-left corner, truncated to int.
                if (label2 != null) {
                    int sidesInt = 0;
                    if (!Double.isNaN(sides) && sides != 0.0d) {
                        sidesInt = (int) sides;
                    }

                    TextLabel label;
                    if (font != null) {
                        // The font size is multiplied by scale so text grows with the shapes;
                        // without a font, 12 times scale in black is used.
                        label = new TextLabel(label2, new TextStyle2(null, font.size * scale, font.color, font.style),
                                (int) left, (int) top, sidesInt);
                    } else {
                        TextStyle2 defaultFont =
                                new TextStyle2(12.0d * scale, Color2.BLACK, null);
                        label = new TextLabel(label2, defaultFont, (int) left, (int) top, sidesInt);
                    }

                    item.addText(label);
                } else {
                    Fill fill = null;
                    StrokeStyle itemStroke = stroke;

                    if (color != null) {
                        fill = new Fill(color);
                    }

                    // The shared stroke is copied before its width is scaled, so repeated layouts
                    // never compound the scaling; a zero-width stroke is passed on uncopied.
                    if (itemStroke != null && itemStroke.width != 0.0d) {
                        itemStroke = itemStroke.copy();
                        itemStroke.width *= scale;
                    }

                    item.addShape(new DrawItem(scaledPath, fill, itemStroke));
                }
            }

            addClipItem(item);
        }

        setFrame(childFrame);
    }

    /**
     * Maps every shape path and the node frame from toFrame space into fromFrame space: with
     * bounds.left 130, toFrame.left 100, scale 0.5 and fromFrame.left 20, the path moves to (130 -
     * 100) * 0.5 + 20 = 35, and widths and heights are only scaled. Text added by layoutItems is
     * not moved, and frame must already be set when children exist.
     */
    public final void animateItems(double scale, BaseRenderer fromFrame, BaseRenderer toFrame) {
        for (int index = 0; index < children.size(); index++) {
            ClipItem item = (ClipItem) children.get(index);

            if (item.shapes != null && item.shapes.size() > 0) {
                for (int shapeIndex = 0; shapeIndex < item.shapes.size(); shapeIndex++) {
                    DrawItem shape = (DrawItem) item.shapes.get(shapeIndex);
                    Path2 path = shape.path;
                    BaseRenderer bounds = path.getBounds();

                    if (bounds != null) {
                        double left = (bounds.left - toFrame.left) * scale + fromFrame.left;
                        double top = (bounds.top - toFrame.top) * scale + fromFrame.top;
                        double scaledFrame = bounds.width * scale;
                        double right = bounds.height * scale;
                        BaseRenderer scaled = new BaseRenderer(left, top, scaledFrame, right);
                        path.stretchTo(scaled);
                    }
                }
            }

        }

        if (children.size() > 0) {
            BaseRenderer itemFrame = frame;
            double left = (itemFrame.left - toFrame.left) * scale + fromFrame.left;
            double top = (itemFrame.top - toFrame.top) * scale + fromFrame.top;
            double scaledFrame = itemFrame.width * scale;
            double height = itemFrame.height * scale;
            frame = new BaseRenderer(left, top, scaledFrame, height);
        }
    }

    @Override
    public void release(ChartData data) {
        super.release(data);

        host2 = null;
        margin = null;
        items = null;
        color = null;
        stroke = null;
        font = null;
        label2 = null;
        boundsCache = null;

        if (queuedItems != null) {
            ParamChecks.disposeAll(queuedItems);
        }

        queuedItems = null;
    }

    /**
     * Copies margin, color, stroke and each non-null path into new objects; label2, font, sides
     * and host2 stay unset, and an empty or missing source list leaves items null. The source
     * stroke must have a non-null color.
     */
    public ChartSeries(ChartSeries other) {
        super(other.host, other.refId);

        if (other.margin != null) {
            margin = other.margin.copy();
        }

        if (other.color != null) {
            color = other.color.copy();
        }

        if (other.stroke != null) {
            stroke = new StrokeStyle(other.stroke.color.copy(), other.stroke.width);
        }

        if (other.items == null || other.items.size() <= 0) {
            return;
        }

        items = new ArrayList();
        for (Object object : other.items) {
            Path2 path = (Path2) object;
            if (path != null) {
                items.add(path.copy());
            }
        }
    }
}
