/*
 * Base drawing node. It owns the ClipItems it paints (children), a queue of pending items
 * (queuedItems), an optional extras list, a frame rectangle and a host controller used for
 * localization, value lookup and re-rendering. The constructor calls reset, which builds children
 * and queuedItems, so the add methods, drawItems and hitTest rely on reset having run. release
 * disposes those lists and nulls every reference, after which the node needs reset again. Most
 * remaining methods are hooks returning false, null or nothing, for subclasses to override.
 */
package app.map;

import unnamed.TextMathUtils;
import map.ParamChecks;
import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart2.GraphView;
import app.data.ChartData;
import app.data.ColumnInfo2;
import app.locale.ChartLocalization;
import render.Color2;
import render.DrawItem;
import render.Point2;
import render.Path2;
import render.BaseRenderer;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Node2 {
    /**
     * After release nulls children, this reports 1 rather than 0.
     */
    public int childCount() {
        List list = this.children;
        if (list != null) {
            return list.size();
        }
        return 1;
    }

    public long advance(OffsetScaleCanvas canvas, long flags) {
        drawItems(canvas);
        return flags;
    }

    /**
     * Adds to the end of queuedItems, a list that exists only between reset and release.
     */
    public final void appendItem(ClipItem item) {
        CanvasSink canvas = this.canvas;
        if (canvas != null) {
            canvas.isAborted();
        }
        this.queuedItems.add(item);
    }

    /**
     * Stamps the node's current clip onto the item, so hitTest also requires a point to fall
     * inside that path. When no clip is set, the item keeps whatever clipPath it already had.
     */
    public final void addClipItem(ClipItem clipInfo) {
        CanvasSink canvas = this.canvas;
        if (canvas != null) {
            canvas.isAborted();
        }
        Path2 path = this.clip;
        if (!(path == null || clipInfo == null)) {
            clipInfo.clipPath = path;
        }
        this.children.add(clipInfo);
    }

    /**
     * extras is created on first use, so it stays null until an item is added here.
     */
    public final void addItem(ClipItem clipInfo) {
        CanvasSink canvas = this.canvas;
        if (canvas != null) {
            canvas.isAborted();
        }
        if (this.extras == null) {
            this.extras = new ArrayList();
        }
        this.extras.add(clipInfo);
    }

    /**
     * Unlike addItem, this does not create extras, so addItem must have run at least once since
     * the last release.
     */
    public final void addItemFirst(ClipItem clipInfo) {
        CanvasSink canvas = this.canvas;
        if (canvas != null) {
            canvas.isAborted();
        }
        this.extras.add(0, clipInfo);
    }

    /**
     * Default input hooks: the base node takes no area, argument, drag, drop, item, key or text,
     * and it cannot undo. Subclasses override the ones they support.
     */
    public boolean acceptsArea(double x, double y, double width, double height) {
        return false;
    }

    public boolean acceptsArgs(String[] parts) {
        return false;
    }

    public boolean acceptsDrag(double fromX, double fromY, double toX, double toY, boolean isMove) {
        return false;
    }

    public boolean acceptsDrop(double x, double y, double yPosition, double width) {
        return false;
    }

    public boolean acceptsItem(DrawItem item) {
        return false;
    }

    public boolean acceptsKey(String key) {
        return false;
    }

    public boolean acceptsText(String dragItem) {
        return false;
    }

    public boolean canUndo() {
        return false;
    }

    public boolean containsPoint(int x, int y) {
        return true;
    }

    public boolean handleEvent(OffsetScaleCanvas canvas, Object event) {
        return false;
    }

    public ChartData getStyleSet() {
        return null;
    }

    public boolean isTouchable() {
        return false;
    }

    public String tooltipText() {
        return null;
    }

    public void attachCanvas(CanvasSink canvas) {
        this.canvas = canvas;
    }

    public void setCanvas(CanvasSink canvas) {
        this.canvas = canvas;
    }

    public void onAttach() {
    }

    public void onDraw(CanvasSink renderer, Object startTime) {
    }

    public void onEnabledChanged(boolean enabled) {
    }

    public void onPause() {
    }

    public void onRange(long rangeStart, long rangeEnd, String xField, String yField) {
    }

    public void onResume() {
    }

    /**
     * setMessage, localize, formatOne, formatTwo and warnNotAllData dereference this without a
     * null check, so they need a host; release sets it to null.
     */
    public ChartController host;
    public String fontName;
    public BaseRenderer frame = null;
    public String refId = null;
    /**
     * ClipItems in paint order: drawItems walks them first to last, and hitTest walks them last to
     * first.
     */
    public List children = null;
    public String label = null;
    public List queuedItems = null;
    public List tempList = null;
    public boolean cancelled = false;
    public boolean hidden = false;
    public ClipItem currentItem = null;
    public ClipItem lastItem = null;
    public Path2 clip = null;
    public String message = null;
    public CanvasSink canvas = null;
    public boolean complete = false;
    public ArrayList extras = null;
    public Color2 style = null;

    public Node2(ChartController springAxis, String kind) {
        this.host = springAxis;
        this.refId = kind;
        // reset() is called from here, so an overriding reset() runs before the subclass's own field
        // initializers.
        reset();
    }

    /**
     * Returns null for an empty list. Otherwise the first string is taken as is, and each later
     * one is joined on with ", " through TextMathUtils.concat.
     */
    public static String joinStrings(ArrayList items) {
        if (items.size() > 0) {
            String joined = "";
            for (int i = 0; i < items.size(); i++) {
                if (i == 0) {
                    joined = joined + (String) items.get(i);
                } else {
                    joined = TextMathUtils.concat(joined, ", ", (String) items.get(i));
                }
            }
            return joined;
        }
        return null;
    }

    /**
     * A string value is looked up through ChartController.parseValueRef and replaced when a result
     * comes back. A failed lookup, a non-string value or a missing host returns the stored value,
     * and a null item gives null.
     */
    public final Object resolveValue(ClipItem value) {
        Object choice;
        if (value != null) {
            choice = value.value;
            if (this.host != null && (choice instanceof String)) {
                Object resolved = ChartController.parseValueRef(this, (String) choice);
                if (resolved != null) {
                    choice = resolved;
                }
            }
        } else {
            choice = null;
        }
        return choice;
    }

    /**
     * With a host, the value comes from ChartController.resolveValue; without one, the shape's own
     * tag is returned.
     */
    public final Object resolveItem(DrawItem item) {
        if (item == null) {
            return null;
        }
        if (this.host != null) {
            return ChartController.resolveValue(item, this);
        }
        return item.tag;
    }

    /**
     * The new shape is flagged clipped, which is the flag ClipItem.isStartClip tests on the first
     * shape.
     */
    public static ClipItem toItem(BaseRenderer rc) {
        Path2 path = new Path2(rc);
        DrawItem si = new DrawItem(path, null, null);
        si.clipped = true;
        return AppHelpers.newWrapper(si);
    }

    public void markComplete() {
        this.complete = true;
    }

    /**
     * Takes the label from the item's filter and keeps the previous label when the filter is null.
     * showNumbers does not affect the base version.
     */
    public void setLabel(DrawItem item, boolean showNumbers) {
        String lbl = item.filter;
        if (lbl != null) {
            this.label = lbl;
        }
    }

    public final void setMessage(String msg) {
        this.message = msg;
        this.currentItem = null;
        ChartController host = this.host;
        double unusedValue = host.zoom;
        host.renderSeries(false);
    }

    public TextStyle2 getFontSpec() {
        return null;
    }

    /** The point a callout or label of this node points at; none by default. */
    public Point2 anchorPoint() {
        return null;
    }

    public BaseRenderer getFrame() {
        return this.frame;
    }

    public BaseRenderer getFrameRef() {
        return this.frame;
    }

    public BaseRenderer getFrameFor(OffsetScaleCanvas renderer) {
        return this.frame;
    }

    public String localize(String value) {
        return ChartLocalization.getLocalizedValue(value, this.host.locale);
    }

    /**
     * Looks up the localized template through the host's locale and then substitutes arg for {1}.
     */
    public final String formatOne(String key, String arg) {
        String str = ChartLocalization.getLocalizedValue(key, this.host.locale);
        str = ChartStrings.replaceAll(str, "{1}", arg, true);
        return str;
    }

    /**
     * {1} is replaced before {2}, so the second substitution also sees any "{2}" that arg1 itself
     * contained.
     */
    public final String formatTwo(String key, String arg1, String arg2) {
        String str = ChartLocalization.getLocalizedValue(key, this.host.locale);
        str = ChartStrings.replaceAll(str, "{1}", arg1, true);
        str = ChartStrings.replaceAll(str, "{2}", arg2, true);
        return str;
    }

    public final void warnNotAllData() {
        setMessage(ChartLocalization.getLocalizedValue("WARN_NOT_ALL_DATA", this.host.locale));
    }

    public boolean isClickable() {
        return false;
    }

    public boolean isContainer() {
        return false;
    }

    public boolean isDraggable() {
        return false;
    }

    public boolean isSelectable() {
        return false;
    }

    /**
     * Nothing is painted while the node is hidden, complete or released. Otherwise each child not
     * marked drawn paints its shapes and then its labels.
     */
    public void drawItems(CanvasSink renderer) {
        List list;
        if (!this.hidden && (list = this.children) != null && !this.complete) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ClipItem item = (ClipItem) it.next();
                if (!item.drawn) {
                    item.draw(renderer);
                }
            }
        }
    }

    /**
     * children, queuedItems and extras go through ParamChecks.disposeAll, while tempList is only
     * cleared. Every reference is then nulled, so the node needs reset before reuse.
     */
    public void release(ChartData spec) {
        this.host = null;
        this.refId = null;
        this.frame = null;
        this.label = null;
        this.clip = null;
        List list = this.children;
        if (list != null) {
            ParamChecks.disposeAll(list);
        }
        this.children = null;
        List list2 = this.queuedItems;
        if (list2 != null) {
            ParamChecks.disposeAll(list2);
        }
        this.queuedItems = null;
        ArrayList arrayList = this.extras;
        if (arrayList != null) {
            ParamChecks.disposeAll(arrayList);
        }
        this.extras = null;
        List list3 = this.tempList;
        if (list3 != null) {
            list3.clear();
        }
        this.tempList = null;
        this.lastItem = null;
        this.currentItem = null;
        this.message = null;
        this.canvas = null;
    }

    public void populate(ColumnInfo2 ds, HashMap connections, ChartData spec, ArrayList spans) {
    }

    public void layoutChildren(ArrayList connections) {
    }

    /** Returns the node to its state before layout; subclasses drop what they built. */
    public void reset() {
        // Replaces the lists outright, dropping earlier items without disposing them. extras and
        // frame are left as they are.
        this.children = new ArrayList();
        this.queuedItems = new ArrayList();
        this.hidden = false;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onDrawSegment(String node, String id, long tag, long context, long visible, CanvasSink startNodes) {
    }

    public void setFrame(BaseRenderer bounds) {
        if (bounds != null) {
            this.frame = bounds.copy();
        } else {
            this.frame = null;
        }
    }

    /**
     * Fetches summary bounds for refId from the host, and for a GraphView also stores their copy()
     * in zoomBounds. Returns null without a host.
     */
    public final BaseRenderer resolveRef() {
        ChartController springAxis = this.host;
        if (springAxis != null) {
            BaseRenderer result = springAxis.getSummaryBounds(this.refId);
            if (result != null && (this instanceof GraphView)) {
                ((GraphView) this).zoomBounds = result.copy();
            }
            return result;
        }
        return null;
    }

    public final void insertItem(int index, ClipItem item) {
        CanvasSink canvas = this.canvas;
        if (canvas != null) {
            canvas.isAborted();
        }
        this.queuedItems.add(index, item);
    }

    public BaseRenderer getCurrentFrame() {
        return this.frame;
    }

    /**
     * Searches backwards from the last child and its last shape, so the item painted on top wins.
     * When two overlapping shapes both contain the point, the later-added one is returned after
     * applyStyle runs on it.
     */
    public DrawItem hitTest(int x, int y, CanvasSink renderer) {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            ClipItem item = (ClipItem) this.children.get(i);
            if (item.shapes != null) {
                for (int j = item.shapes.size() - 1; j >= 0; j--) {
                    DrawItem shape = (DrawItem) item.shapes.get(j);
                    if (shape.pointInside(x, y, renderer) && (item.clipPath == null || renderer.pointInPath(x, y, item.clipPath))) {
                        shape.applyStyle(this, item);
                        return shape;
                    }
                }
            }
        }
        return null;
    }
}
