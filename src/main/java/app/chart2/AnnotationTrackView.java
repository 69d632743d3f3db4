/*
 * Lays out chart annotations as child draw items inside the component's frame. Layout modes 0 and
 * 2 build a side column, and any other mode builds a strip of rows. Each entry gets a colored
 * label badge, its text, and a transparent hit item carrying the annotation. layoutEntries
 * rebuilds children from the Box items in entries. It checks the parent view's filterValues, and
 * if any of them is grayed, every non-grayed entry is highlighted. drawToggleIcon adds a chevron
 * whose filter string acceptsItem matches to flip showHeaders and restart the parent GraphView's
 * transition. onEnabledChanged moves frame into savedBounds, so layout does nothing until a new
 * frame is set.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.Annotation;
import app.data.ChartData;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.TextLine;
import java.util.ArrayList;
import java.util.Iterator;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

public final class AnnotationTrackView extends ChartComponent {
    public ChartComponent parentView;
    public TextStyle2 annotationsFill;
    public TextStyle2 labelFill;
    public TextStyle2 textFill;
    public TextStyle2 highlightFill;
    public Color2 barFill;
    /**
     * Used only outside modes 0 and 2: entries are placed by each box's left value, and a new row
     * starts whenever that value moves back.
     */
    public boolean flatList;
    public Color2 selectedFill;
    /**
     * Expanded state of the list, flipped by acceptsItem when the toggle is hit; when false,
     * layoutEntries draws only a closed toggle icon.
     */
    public boolean showHeaders;
    /**
     * Box items pairing an annotation (source) with its wrapped lines (scale); in flat mode their
     * left and width position the entries in rows.
     */
    public ArrayList entries;
    /**
     * 0 and 2 give a side column with the toggle at the right or left edge respectively; any other
     * value gives horizontal rows under a rule.
     */
    public int layoutMode;
    /**
     * Recomputed on each layoutEntries call: true when at least one filter annotation is grayed,
     * which gives non-grayed entries a selectedFill background and highlightFill text.
     */
    public boolean highlightSelected;
    public TextStyle2 recentlyAddedFill;
    /**
     * Frame parked by onEnabledChanged while frame is cleared; getBounds falls back to it.
     */
    public BaseRenderer savedBounds;

    /**
     * Either condition makes layoutEntries return before it disposes or adds any children.
     */
    public final boolean isHidden() {
        return (host != null && ((ChartController)host).transitionsDisabled) ||
                (parentView != null && (parentView instanceof ChartView2) && ((ChartView2)parentView).forceLoaded);
    }
    public final void layoutEntries() {
        // Reset before the early return so a skipped layout leaves no stale highlight state.
        highlightSelected = false;

        if (isHidden() ||
                frame == null || parentView.filterValues == null) return;
        // Old children are disposed only once layout is known to proceed; the early return above
        // keeps them as they were.
        ParamChecks.disposeAll(children);
        // The scan stops at the first grayed annotation, since one is enough to turn highlighting
        // on.
        Iterator i = parentView.filterValues.iterator();
        while (i.hasNext()) {
            Annotation a = (Annotation)i.next();
            if (a.grayed) {
                highlightSelected = true;
                break;
            }
        }
        if (layoutMode == 2 || layoutMode == 0) {
            if (showHeaders) {
                // Entries start 45 below the frame top, under the two header lines drawn at +7 and
                // +23.
                double top = frame.top+45.0D;
                double left = frame.left + 10.0D;
                // The toggle box is 19 by 19, 5 below the top; in mode 2 it sits at frame.left,
                // because left was frame.left plus 10.
                BaseRenderer checkBoxBounds = new BaseRenderer(left-10.0D, frame.top+5.0D, 19.0D, 19.0D);
                double headerLeft;
                if (layoutMode == 0) {
                    // Mode 0 puts the box 20 in from the right edge and starts headers and entries
                    // at x 0 rather than at frame.left.
                    checkBoxBounds = new BaseRenderer(frame.right()-10.0D-10.0D, frame.top+5.0D, 19.0D, 19.0D);
                    headerLeft = 0.0D;
                    left = 0.0D;
                } else headerLeft = 32.0D;
                // Vertical rule through the rounded center of the toggle box, running the full
                // frame height between the entries and the other side.
                DrawItem di = new DrawItem(new Path2(Math.round(checkBoxBounds.centerX()), frame.top, Math.round(checkBoxBounds.centerX()), frame.bottom()), null, new StrokeStyle(barFill, 1.0));
                children.add(new ClipItem(di));
                drawToggleIcon(checkBoxBounds, true);
                children.add(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(frame.left+headerLeft, frame.top+7.0D, frame.width, 40.0D), localize("ANNOTATIONS"), annotationsFill, 0, 0, 5.0D, null, null));
                children.add(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(frame.left+headerLeft, frame.top+23.0D, frame.width, 40.0D), localize("RECENTLY_ADDED"), recentlyAddedFill, 0, 0, 5.0D, null, null));
                double h = textFill.computeLineHeight(canvas);
                i = entries.iterator();
                while (i.hasNext()) {
                    Box box = (Box)i.next();
                    // Entries are drawn until one would start within 5 of the frame bottom; the
                    // rest are skipped. box.top acts as the entry height here, e.g. with top 45
                    // and box.top 30 the next entry starts at 83.
                    if (top+box.top < frame.bottom()-5.0D) {
                        // The highlight spans from the entry left to 1 short of the rule in mode
                        // 0, or from 1 past the rule to the frame right in mode 2, starting 4
                        // above the text.
                        if (highlightSelected && !((Annotation)box.source).grayed) {
                            if (layoutMode == 0) children.add(new ClipItem(new DrawItem(new BaseRenderer(left, top-4.0D, checkBoxBounds.centerX()-1.0D-left, box.top+8.0D), new Fill(selectedFill), null)));
                            else children.add(new ClipItem(new DrawItem(new BaseRenderer(checkBoxBounds.centerX()+1.0D, top-4.0D, frame.right()-(checkBoxBounds.centerX()+1.0D), box.top+8.0D), new Fill(selectedFill), null)));
                        }
                        drawEntryLines(canvas, left, top, (Annotation)box.source, box.scale, h);
                        ArrayList values = new ArrayList();
                        values.add(box.source);
                        // The same rectangle again, transparent, with a one-element list holding
                        // the annotation attached to the item.
                        if (layoutMode == 0) children.add(new ClipItem(new DrawItem(new BaseRenderer(left, top-4.0D, checkBoxBounds.centerX()-1.0D-left, box.top+8.0D), new Fill(Color2.TRANSPARENT), null), values));
                        else children.add(new ClipItem(new DrawItem(new BaseRenderer(checkBoxBounds.centerX()+1.0D, top-4.0D, frame.right()-(checkBoxBounds.centerX()+1.0D), box.top+8.0D), new Fill(Color2.TRANSPARENT), null), values));
                        top += box.top+8.0D;
                    } else break;
                }
            } else {
                // Collapsed column: only a closed toggle at the top-left of the frame.
                drawToggleIcon(new BaseRenderer(frame.left, frame.top + 5.0D, 19.0, 19.0), false);
            }
            // Keeps modes 0 and 2 out of the row layout below.
            return;
        }
        if (showHeaders) {
            double h = textFill.computeLineHeight(canvas);
            // Rows start 20 below the frame top, under a horizontal rule at +10 and the toggle box
            // at the top right.
            double top = frame.top+20.0D;
            BaseRenderer checkBoxBounds = new BaseRenderer(frame.right()-24.0D, frame.top, 19.0D, 19.0D);
            children.add(new ClipItem(new DrawItem(new Path2(frame.left, frame.top+10.0D, frame.right(), frame.top+10.0D), null, new StrokeStyle(barFill, 1.0D))));
            // The toggle is drawn only when clicks are enabled, and then rows move down 2 more.
            if (host != null && ((ChartController)host).clickEnabled) {
                drawToggleIcon(checkBoxBounds, true);
                top += 2.0D;
            }
            if (flatList) {
                double lastLeft = 0.0D;
                for (int index = 0; index < entries.size(); index++) {
                    Box previous = index > 0 ? (Box)entries.get(index-1) : null;
                    Box box = (Box)entries.get(index);
                    Box next = index < entries.size()-1 ? (Box)entries.get(index+1) : null;
                    // an entry starting left of the previous one begins a new row
                    if (box.left < lastLeft) top = h+4.0D+top;
                    Annotation annotation = box.source;
                    canvas.measureText(annotation.content, textFill);
                    lastLeft = box.left;
                    double rowLeft;
                    // The background starts at this entry's left when it continues the previous
                    // entry's row, else at frame.left for the first entry of a row.
                    if (previous != null && !(previous.left > lastLeft)) rowLeft = lastLeft;
                    else rowLeft = frame.left;
                    // Ends 20 past the text: 40 for the label column plus box.width, e.g. left 100
                    // and width 60 give 220. The last entry of a row or of the list stretches to
                    // frame.right.
                    double rowRight = lastLeft+40.0D+box.width+20.0D;
                    if (next == null || next.left < lastLeft) rowRight = frame.right();
                    // Background and hit item start 2 above the text and are h+4 tall.
                    BaseRenderer rowBounds = new BaseRenderer(rowLeft, top-2.0D, rowRight-rowLeft, h+4.0D);
                    if (highlightSelected && !annotation.grayed) children.add(new ClipItem(new DrawItem(rowBounds, new Fill(selectedFill), null)));
                    drawEntry(canvas, box.left, top, annotation.content, annotation);
                    ArrayList values = new ArrayList();
                    values.add(annotation);
                    children.add(new ClipItem(new DrawItem(rowBounds, new Fill(Color2.TRANSPARENT), null), values));
                }
                return;
            }
            // Badges sit at frame.left+20 and text 40 further, so single-line text is cut to end 5
            // short of the frame right, e.g. frame 0 to 300 gives maxWidth 235.
            double left = frame.left+20.0D;
            double maxWidth = frame.right()-(left+40.0D+5.0D);
            i = entries.iterator();
            while (i.hasNext()) {
                Box box = (Box)i.next();
                TextLine lines = box.scale;
                // Unlike the side column, this loop draws every entry without checking the frame
                // bottom.
                if (lines != null) {
                    // Entries with wrapped lines get a row as tall as the wrapped text plus 4; the
                    // else branch draws one possibly truncated line in a row h+4 tall.
                    if (highlightSelected && !box.source.grayed) children.add(new ClipItem(new DrawItem(new BaseRenderer(frame.left, top-2.0D, frame.width, lines.size.height+4.0D), new Fill(selectedFill), null)));
                    drawEntryLines(canvas, left, top, box.source, lines, h);
                    ArrayList values = new ArrayList();
                    values.add(box.source);
                    children.add(new ClipItem(new DrawItem(new BaseRenderer(frame.left, top-2.0D, frame.width, lines.size.height+4.0D), new Fill(Color2.TRANSPARENT), null), values));
                    top = box.scale.size.height+4.0D+top;
                } else {
                    Annotation annotation = box.source;
                    TextSize ts = canvas.measureText(annotation.content, textFill);
                    String text = annotation.content;
                    if (ts.width > maxWidth) text = ChartStrings.truncateToWidth(maxWidth, textFill, canvas, text);
                    if (highlightSelected && !annotation.grayed) children.add(new ClipItem(new DrawItem(new BaseRenderer(frame.left, top-2.0D, frame.width, h+4.0D), new Fill(selectedFill), null)));
                    drawEntry(canvas, left, top, text, box.source);
                    double rowHeight = h+4.0D;
                    ArrayList values = new ArrayList();
                    values.add(annotation);
                    children.add(new ClipItem(new DrawItem(new BaseRenderer(frame.left, top-2.0D, frame.width, rowHeight), new Fill(Color2.TRANSPARENT), null), values));
                    top += rowHeight;
                }
            }
        } else {
            // Collapsed strip: only a closed toggle at the top right.
            drawToggleIcon(new BaseRenderer(frame.right()-24.0D, frame.top, 19.0, 19.0), false);
        }
    }
    /**
     * Matches draw items whose filter contains "toggle" after its first character, as the string
     * set in drawToggleIcon does. Each match flips showHeaders, then the parent, cast to
     * GraphView, is re-enabled, cleared of overlays and given a 0 to 500 linear "Transition" range
     * before a redraw. Returns true only in that case.
     */
    @Override
    public final boolean acceptsItem(DrawItem dawItem) {
        if (dawItem != null && dawItem.filter != null && dawItem.filter.indexOf("toggle") > 0) {
            showHeaders = !showHeaders;
            GraphView graphView = (GraphView)parentView;
            if (graphView != null) {
                graphView.onEnabledChanged(true);
                graphView.clearOverlays();
                graphView.onRange(0L, 500L, "Transition", "linear");
            }
            host.requestRedraw();
            return true;
        } else return false;
    }
    /**
     * Forwards events to the parent view; with no parent or no event it reports false.
     */
    @Override
    public final boolean handleEvent(OffsetScaleCanvas canvas, Object event) {
        if (parentView != null && event != null) return parentView.handleEvent(canvas, event);
        else return false;
    }

    /**
     * Builds one ClipItem: a square in the parent's fallback color outlined in barFill, a chevron
     * stroked 1.5 wide, and a transparent hit shape tagged with the toggle filter. Its value is
     * this view.
     */
    public final void drawToggleIcon(BaseRenderer bounds, boolean open) {
        ClipItem ci = new ClipItem();
        ci.addShape(new DrawItem(new Path2(bounds.left, bounds.top, bounds.width), new Fill(parentView.getFallbackColor()), new StrokeStyle(barFill, 1.0D)));
        ArrayList segments = new ArrayList();
        // Open in mode 2 points right and in mode 0 left, and closed reverses these; other modes
        // point down when open and up when closed, inset 6.5 from the box edges.
        if (open) {
            if (layoutMode == 2) {
                segments.add(new PathSegment(0, (bounds.left + 9.0D), (bounds.top + 6.5D)));
                segments.add(new PathSegment(1, (bounds.left + 12.0D), bounds.centerY()));
                segments.add(new PathSegment(1, (bounds.left + 9.0D), (bounds.bottom() - 6.5D)));
            } else if (layoutMode == 0) {
                segments.add(new PathSegment(0, (bounds.left + 10.0D), (bounds.top + 6.5D)));
                segments.add(new PathSegment(1, (bounds.left + 7.0D), bounds.centerY()));
                segments.add(new PathSegment(1, (bounds.left + 10.0D), (bounds.bottom() - 6.5D)));
            } else {
                segments.add(new PathSegment(0, bounds.left + 6.5D, bounds.top + 9.0D));
                segments.add(new PathSegment(1, bounds.centerX(), bounds.top + 12.0D));
                segments.add(new PathSegment(1, bounds.right() - 6.5D, bounds.top + 9.0D));
            }
        } else {
            if (layoutMode == 2) {
                segments.add(new PathSegment(0, (bounds.left + 10.0D), (bounds.top + 6.5D)));
                segments.add(new PathSegment(1, (bounds.left + 7.0D), bounds.centerY()));
                segments.add(new PathSegment(1, (bounds.left + 10.0D), (bounds.bottom() - 6.5D)));
            }
            else if (layoutMode == 0) {
                segments.add(new PathSegment(0, (bounds.left + 9.0D), (bounds.top + 6.5D)));
                segments.add(new PathSegment(1, (bounds.left + 12.0D), bounds.centerY()));
                segments.add(new PathSegment(1, (bounds.left + 9.0D), (bounds.bottom() - 6.5D)));
            } else {
                segments.add(new PathSegment(0, bounds.left + 6.5D, bounds.top + 10.0D));
                segments.add(new PathSegment(1, bounds.centerX(), bounds.top + 7.0D));
                segments.add(new PathSegment(1, bounds.right() - 6.5D, bounds.top + 10.0D));
            }
        }
        DrawItem arrowDI = new DrawItem(new Path2(segments), null, new StrokeStyle(barFill, 1.5D));
        arrowDI.markDirty();
        ci.addShape(arrowDI);
        // Without clicks enabled, the hit shape is just the icon square.
        DrawItem di = new DrawItem(new Path2(bounds.left, bounds.top, bounds.width), new Fill(Color2.TRANSPARENT), null);
        if (host != null && ((ChartController)host).clickEnabled) {
            // larger invisible hit area centred on the icon
            BaseRenderer hitBounds = new BaseRenderer(0.0D, 0.0D, 30.0D, 30.0D);
            hitBounds.setCenterX(bounds.centerX());
            hitBounds.setCenterY(bounds.centerY());
            di = new DrawItem(hitBounds, new Fill(Color2.TRANSPARENT), new StrokeStyle(Color2.TRANSPARENT, 1.0D));
        }
        // acceptsItem finds "toggle" in this string.
        di.filter = "{\"internal\": \"toggle annotation list\"}";
        ci.addShape(di);
        ci.value = this;
        children.add(ci);

    }
    /**
     * Draws a badge 16 wide, 10 right of x and one label line plus 2 tall, then centers the label
     * on it: text 8 wide starts 4.5 into the badge.
     */
    public final void drawLabel(CanvasSink canvas, double x, double y, Annotation a) {
        TextSize ts = canvas.measureText(a.label, labelFill);
        double h = labelFill.computeLineHeight(canvas);
        BaseRenderer bounds = new BaseRenderer(x+10.0D, y, 16.0D, h + 2.0);
        Path2 shape = new Path2(3, bounds);
        Color2 c = Annotation.DEFAULT_COLOR;
        // Grayed annotations get a fixed light gray, otherwise overrideColor if set, else the
        // shared default.
        if (a.grayed) c = new Color2("#CDCDCD");
        else if (a.overrideColor != null) c = a.overrideColor;
        Fill f = new Fill(c);
        DrawItem di = new DrawItem(shape, f, null);
        children.add(new ClipItem(di));
        children.add(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(bounds.left+(bounds.width-ts.width)/2.0D+0.5D, y+1.0D, ts.width+5.0D, h + 5.0), a.label, labelFill, 0, 0, 5.0D, null, null));
    }
    /**
     * Draws the badge, then text 40 right of x; while highlighting is on, non-grayed entries use
     * highlightFill in place of textFill.
     */
    public final void drawEntry(CanvasSink canvas, double x, double y, String text, Annotation a) {
        drawLabel(canvas, x, y, a);
        TextStyle2 currentTextFill = this.textFill;
        if (highlightSelected && !a.grayed) currentTextFill = this.highlightFill;
        children.add(ChartStrings.layoutTextWrapped(canvas, new BaseRenderer(x + 40.0D, y, frame.width, 40.0D), text, currentTextFill, 0, 0, 5.0D, null, null));
    }
    /**
     * Same badge and style choice as drawEntry, but each pre-wrapped line is placed h below the
     * previous one inside a single ClipItem.
     */
    public final void drawEntryLines(CanvasSink canvas, double x, double y, Annotation a, TextLine scale, double h) {
        drawLabel(canvas, x, y, a);
        Iterator i = scale.lines.iterator();
        double lineY = y;
        ClipItem ci = new ClipItem();
        while (i.hasNext()) {
            String line = (String) i.next();
            TextStyle2 currentTextFill = this.textFill;
            if (highlightSelected && !a.grayed) currentTextFill = this.highlightFill;
            ci.addText(new TextLabel(canvas, new BaseRenderer(x + 40.0D, lineY, 1000.0, 1000.0), line, currentTextFill, 0, 0));
            lineY += h;
        }
        children.add(ci);
    }
    /**
     * Wraps the content to the given width and height h and returns a Box built from zeros, the
     * wrapped height, the wrapped lines and the annotation.
     */
    public final Box createEntry(CanvasSink canvas, double width, Annotation a, int h) {
        BaseRenderer r = new BaseRenderer(0.0D, 0.0D, width, h);
        TextLine tl = ChartStrings.wrapLines(canvas, a.content, textFill, r.width, r.height, -1);
        double height = tl.size.height;
        return new Box(0.0D, 0.0D, height, tl, a);
    }

    public final BaseRenderer getBounds() { return frame != null ? frame : savedBounds; }
    /**
     * Enabling disposes children and parks frame in savedBounds, clearing frame so layoutEntries
     * returns early until a frame is set again; disabling only updates visible.
     */
    @Override
    public final void onEnabledChanged(boolean enabled) {
        visible = enabled;
        if (enabled) {
            ParamChecks.disposeAll(children);
            savedBounds = frame;
            frame = null;
        }
    }
    @Override public final void release(ChartData co) {
        super.release(co);parentView = null;annotationsFill = null;labelFill = null; textFill = null; highlightFill = null; barFill = null; selectedFill = null; entries = null;savedBounds = null;
    }
    public AnnotationTrackView(ChartController controller, String n) {
        super(controller, n);
    }
}
