/*
 * Node of a leveled graph, linked to others by Edge objects in inLinks and outLinks. It carries
 * layout state and a ClipItem of its drawn shapes. updateDepth pushes depths along non-circular
 * in-links. findCycle runs a depth-first search using the visited and inProgress flags.
 * findDescendant follows out-links by name and records the route in parentNode, which buildPath
 * then reads back. The dim and highlight methods change alpha on the node's shapes in place.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.data.DataColumn;
import app.map.ClipItem;
import java.util.ArrayList;
import java.util.Iterator;
import render.Color2;
import render.DrawItem;
import render.BaseRenderer;

public final class LevelNode {
    public DataColumn owner;
    public boolean hidden;
    public int rank;
    public int priority;
    /**
     * Next node on the route last found by findDescendant, not a fixed parent.
     */
    public LevelNode parentNode;
    public BaseRenderer bounds;
    public double offsetX;
    public double offsetY;
    public double scaleX;
    public double scaleY;
    public double opacity;
    public Color2 color;
    public ClipItem shape;
    public final String name;
    /**
     * Level number; updateDepth only ever raises it.
     */
    public int depth;
    /**
     * findCycle marks nodes on the current search path with visited, and every node it has entered
     * with inProgress.
     */
    public boolean visited;
    public boolean inProgress;
    public double extent;
    public double dimmedExtentA;
    public double dimmedExtentB;

    public ArrayList inLinks, outLinks;
    public LevelNode(int d, DataColumn dc, String n) {
        priority = 0;
        rank = -1;
        name = n;
        depth = d;
        owner = dc;
        outLinks = new ArrayList();
        inLinks = new ArrayList();
    }
    @Override
    public final String toString() { return name+" Level "+depth+" ("+rank+")"; }
    /**
     * Makes each non-circular in-link target at least one level deeper than this node, recursing
     * only where a depth rose. Example: depth 2 here lifts a target at 1 to 3, and that target
     * then pushes 4 onward.
     */
    public final void updateDepth(CanvasSink canvas) {
        if (canvas != null) canvas.isAborted();
        if (inLinks != null && inLinks.size() > 0) {
            Iterator i = inLinks.iterator();
            while (i.hasNext()) {
                Edge e = (Edge)i.next();
                if (!e.circular && e.to != null && e.to.depth < depth+1) {
                    e.to.depth = depth+1;
                    e.to.updateDepth(canvas);
                }
            }
        }
    }
    /**
     * Sets alpha 50 on the fill and stroke of each shape except those with a transparent fill; a
     * shape with no fill still has its stroke dimmed.
     */
    public final void dimAllLinks() {
        if (shape == null || shape.shapes == null) return;
        Iterator i = shape.shapes.iterator();
        while (i.hasNext()) {
            DrawItem di = (DrawItem)i.next();
            if (di.fill != null && di.fill.color.sameAs(Color2.TRANSPARENT)) continue;
            if (di.fill != null) di.fill.color.alpha = 50;
            if (di.stroke != null) di.stroke.color.alpha = 50;
        }
    }
    /**
     * Depth-first search over the from node of each out-link for a node named n, giving up once
     * d+1 reaches 100. On success, each node on the route stores the next one in parentNode, and
     * the first hop is returned.
     */
    public final LevelNode findDescendant(int d, String n) {
        if (d+1 == 100) return null;
        if (outLinks != null) {
            Iterator i = outLinks.iterator();
            while (i.hasNext()) {
                Edge e = (Edge)i.next();
                if (e.from.name.equals(n)) {
                    return parentNode = e.from;
                }
                LevelNode fnode = e.from.findDescendant(d+1, n);
                if (fnode != null) {
                    return parentNode = e.from;
                }
            }
        }
        return null;
    }
    /**
     * Returns dimmedExtentB when the two are equal.
     */
    public final double getMaxExtent() {
        if (dimmedExtentA > dimmedExtentB) return dimmedExtentA;
        return dimmedExtentB;
    }
    /**
     * Walks the parentNode chain that findDescendant just set, prepending each name, and stops at
     * the node named n or once the string passes 500 characters. With no route the result is n
     * alone.
     */
    public final String buildPath(String n) {
        String pathTo = n;
        LevelNode ancestor = findDescendant(0, n);
        while (ancestor != null) {
            pathTo = ancestor.name+"->"+pathTo;
            if (n.equals(ancestor.name) || pathTo.length() > 500) break;
            ancestor = ancestor.parentNode;
        }
        return pathTo;
    }
    /**
     * Restores alpha 255, skipping transparent fills as dimAllLinks does.
     */
    public final void highlightAllLinks() {
        if (shape == null || shape.shapes == null) return;
        Iterator i = shape.shapes.iterator();
        while (i.hasNext()) {
            DrawItem di = (DrawItem)i.next();
            if (di.fill != null && di.fill.color.sameAs(Color2.TRANSPARENT)) continue;
            if (di.fill != null) di.fill.color.alpha = 255;
            if (di.stroke != null) di.stroke.color.alpha = 255;
        }
    }
    /**
     * Only shapes whose tag equals the given string get alpha 255; the rest keep their current
     * alpha.
     */
    public final void highlightByTag(String tag) {
        if (shape == null || shape.shapes == null) return;
        Iterator i = shape.shapes.iterator();
        while (i.hasNext()) {
            DrawItem di = (DrawItem)i.next();
            if (di.fill != null && di.fill.color.sameAs(Color2.TRANSPARENT)) continue;
            if (di.tag != null && di.tag instanceof String && di.tag.equals(tag)) {
                if (di.fill != null) di.fill.color.alpha = 255;
                if (di.stroke != null) di.stroke.color.alpha = 255;
            }
        }
    }
    /**
     * Returns a node at which a cycle among in-link targets was found, or null. visited is cleared
     * when no cycle is found, but inProgress stays set, so a fully searched node returns null at
     * once on later visits.
     */
    public final LevelNode findCycle(CanvasSink canvas) {
        if (visited) return this;
        if (inProgress) return null;
        if (canvas != null) canvas.isAborted();
        visited = true;
        inProgress = true;
        if (inLinks != null) {
            try {
                Iterator i = inLinks.iterator();
                while (i.hasNext()) {
                    Edge e = (Edge)i.next();
                    if (e.to != null) {
                        // A target still on the current path closes a cycle.
                        if (e.to.visited) return this;
                        if (!e.to.inProgress) {
                            LevelNode lnode = e.to.findCycle(canvas);
                            // A cycle found deeper is reported as the neighbour through which it
                            // was reached.
                            if (lnode != null) return e.to;
                        }
                    }
                }
            } catch (Exception x) {
                // Any exception during the search is reported as a cycle at this node.
                return this;
            }
        }
        visited = false;
        return null;
    }
    /**
     * Counts circular edges joining two different nodes, across both link lists; with priority 0
     * the result is 0.
     */
    public final int countExternalRefs() {
        int count = 0;
        if (priority != 0) {
            Iterator i = outLinks.iterator();
            while (i.hasNext()) {
                Edge e = (Edge)i.next();
                if (e.circular && e.from != e.to) count++;
            }
            i = inLinks.iterator();
            while (i.hasNext()) {
                Edge e = (Edge)i.next();
                if (e.circular && e.from != e.to) count++;
            }
        }
        return count;
    }
}
