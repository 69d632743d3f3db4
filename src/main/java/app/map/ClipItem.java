/*
 * Groups drawable shapes and text labels with an optional value so they can be painted, hit tested
 * and cleared as one unit. The add methods create the lists lazily, so shapes or textItems stay
 * null until something is added and are null again after clear2. draw paints the shapes and then
 * the labels, and the value's text stands in for each shape's own text during the paint.
 * drawDataLabels registers label bounds with the graph, and isStartClip and toString classify the
 * item by its first shape.
 */
package app.map;

import map.ParamChecks;
import app.canvas.CanvasSink;
import app.chart2.ComparisonTooltip;
import app.chart2.GraphView;
import app.chart2.PlotElement;
import render.DrawItem;
import render.Path2;
import render.TextLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ClipItem {
    public HashMap extraData;
    public ArrayList shapes;
    public ArrayList textItems;
    public Object value;
    /**
     * Node2.addClipItem sets this, and Node2.hitTest then accepts a point only if it also lies
     * inside this path.
     */
    public Path2 clipPath = null;
    /**
     * Node2.drawItems skips items that have this set.
     */
    public boolean drawn = false;

    public ClipItem(DrawItem shape) {
        addShape(shape);
    }

    public ClipItem(TextLabel text) {
        addText(text);
    }

    public ClipItem(DrawItem shape, Object value) {
        addShape(shape);
        this.value = value;
    }

    public ClipItem() {
    }

    public final void addText(TextLabel text) {
        if (this.textItems == null) {
            this.textItems = new ArrayList();
        }
        this.textItems.add(text);
    }

    public final void addShape(DrawItem shape) {
        if (this.shapes == null) {
            this.shapes = new ArrayList();
        }
        this.shapes.add(shape);
    }

    /**
     * Appends the array in order. An empty array still creates the list, and a null array throws
     * on items.length.
     */
    public final void addTexts(TextLabel[] items) {
        int len = items.length;
        if (this.textItems == null) {
            this.textItems = new ArrayList();
        }
        for (int i = 0; i < len; i++) {
            this.textItems.add(items[i]);
        }
    }

    /**
     * Appends src's labels and then its shapes as the same object references, leaving src
     * unchanged. src's value, clipPath and extraData are not taken over.
     */
    public final void merge(ClipItem src) {
        if (src.textItems != null) {
            Iterator it = src.textItems.iterator();
            while (it.hasNext()) {
                addText((TextLabel) it.next());
            }
        }
        if (src.shapes != null) {
            Iterator it2 = src.shapes.iterator();
            while (it2.hasNext()) {
                addShape((DrawItem) it2.next());
            }
        }
    }

    public final void drawDataLabels(GraphView graph, CanvasSink renderer) {
        ChartController axis = graph.host;
        // Labels are registered only when the host has nothing selected and there is at least one
        // label. Each one is tagged DATALABEL, with this item as its owner.
        if (axis != null && axis.isNoneSelected() && this.textItems != null && this.textItems.size() > 0) {
            Iterator it = this.textItems.iterator();
            while (it.hasNext()) {
                ParamChecks.addTextItem(graph, ((TextLabel) it.next()).getBounds(renderer), "DATALABEL", null, this);
            }
        }
    }

    /**
     * Index 0 makes the shape paint first, under the others. It also becomes the shape that
     * isStartClip and toString inspect.
     */
    public final void addShapeFirst(DrawItem shape) {
        if (this.shapes == null) {
            this.shapes = new ArrayList();
        }
        this.shapes.add(0, shape);
    }

    public final void addShapeWithValue(DrawItem shape, Object value) {
        if (this.shapes == null) {
            this.shapes = new ArrayList();
        }
        this.shapes.add(shape);
        this.value = value;
    }

    /**
     * Shapes paint before labels, so the labels end up on top.
     */
    public final void draw(CanvasSink renderer) {
        if (this.shapes != null) {
            Iterator it = this.shapes.iterator();
            while (it.hasNext()) {
                DrawItem shape = (DrawItem) it.next();
                if (shape != null) {
                    // The shape's own text is saved and put back after drawing, so the value's
                    // text applies only during this paint. A PlotElement value is checked before a
                    // ComparisonTooltip. For example, a shape with text "A" and a value with text
                    // "B" paints as "B" and still holds "A" afterwards.
                    String text = shape.text;
                    if (this.value != null && (this.value instanceof PlotElement) && ((PlotElement) this.value).text != null) {
                        shape.text = ((PlotElement) this.value).text;
                    } else if (this.value != null && (this.value instanceof ComparisonTooltip) && ((ComparisonTooltip) this.value).text != null) {
                        shape.text = ((ComparisonTooltip) this.value).text;
                    }
                    shape.draw(renderer);
                    shape.text = text;
                }
            }
        }
        if (this.textItems != null) {
            Iterator it2 = this.textItems.iterator();
            while (it2.hasNext()) {
                TextLabel item = (TextLabel) it2.next();
                if (item != null) {
                    item.draw(renderer);
                }
            }
        }
    }

    /**
     * A start clip carries no value and its first shape is flagged clipped. A missing or empty
     * shape list never counts as a start clip.
     */
    public final boolean isStartClip() {
        if (this.value != null || this.shapes == null || this.shapes.size() <= 0 || !((DrawItem) this.shapes.get(0)).clipped) {
            return false;
        }
        return true;
    }

    public final void clear2() {
        // A List value is emptied in place, so any other holder of that same list sees it empty as
        // well.
        Object obj = this.value;
        if (obj != null) {
            if (obj instanceof List) {
                ((List) obj).clear();
            }
            this.value = null;
        }
        if (this.textItems != null && this.textItems.size() > 0) {
            this.textItems.clear();
        }
        this.textItems = null;
        if (this.clipPath != null) {
            this.clipPath.reset();
        }
        this.clipPath = null;
        if (this.extraData != null) {
            this.extraData.clear();
        }
        this.extraData = null;
        if (this.shapes != null && this.shapes.size() > 0) {
            Iterator it = this.shapes.iterator();
            while (it.hasNext()) {
                DrawItem si = (DrawItem) it.next();
                if (si != null) {
                    si.reset();
                }
            }
            this.shapes.clear();
        }
        this.shapes = null;
    }

    @Override
    public final String toString() {
        if (isStartClip()) {
            // isStartClip already guarantees a non-empty list in this branch, so only the first
            // shape's path decides: a null path gives End Clip.
            if (this.shapes == null || this.shapes.size() <= 0 || ((DrawItem) this.shapes.get(0)).path == null) {
                return "End Clip";
            }
            return "Start Clip";
        } else if (this.shapes != null && this.shapes.size() > 0) {
            if (((DrawItem) this.shapes.get(0)).fill != null) {
                return "Shape - " + ((DrawItem) this.shapes.get(0)).fill;
            } else if (((DrawItem) this.shapes.get(0)).stroke != null) {
                return "Shape - " + ((DrawItem) this.shapes.get(0)).stroke;
            } else {
                return "Shape";
            }
        } else if (this.textItems == null || this.textItems.size() <= 0) {
            return "Unknown";
        } else {
            return "TextItem";
        }
    }
}
