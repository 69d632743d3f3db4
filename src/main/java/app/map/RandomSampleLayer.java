/*
 * Wraps a source node with two overlay nodes and a list of member features, drawing and recoloring
 * them as one group. getFillColor lazily takes the source's first fill color and keeps a copy of
 * it. applyRandomization then mutes or restores that color object in place, and setRandomized also
 * selects or deselects each member's row in the chart data. setColor recolors the first text label
 * of the overlay nodes, and mode decides which overlays are drawn or recolored.
 */
package app.map;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.data.ChartData;
import render.Color2;
import render.DrawItem;
import render.TextLabel;
import render.TextStyle2;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Layer that wraps a source node together with two overlay nodes
 * and a list of member features.
 */
public final class RandomSampleLayer extends Node2
{
    public RandomSampleLayer(Node2 source, int mode)
    {
        // source must not be null: its host is reused, and the refId becomes RNG_ followed by the
        // source's refId.
        super(source.host, TextMathUtils.concatTwo("RNG_",
                                                 source.refId));



        this.source = source;
        this.mode = mode;
    }

    /**
     * After getFillColor runs, this is the same object as the source shape's fill color, so
     * changing it in place changes what the source draws.
     */
    public Color2 fillColor;
    /**
     * Copy taken at that moment; the base for both muting and restoring.
     */
    public Color2 savedColor;
    public Node2 source;
    public Node2 topLayer;
    public Node2 bottomLayer;
    public ArrayList members = new ArrayList();
    public boolean visibleFlag;
    public boolean randomized;
    /**
     * -1 disables setColor; modes 0 and -1 also draw bottomLayer.
     */
    public final int mode;

    public static void applyColor(Node2 layer, Color2 color)
    {
        // Returns without effect for nodes lacking a first child with a first text label.
        if (layer == null || layer.children == null || layer.children.size() <= 0 || ((ClipItem)layer.children.get(0)).textItems == null || ((ClipItem)layer.children.get(0)).textItems.get(0) == null)
            return;
        TextLabel label = (TextLabel)((ClipItem)layer.children.get(0)).textItems.get(0);
        // The font is copied before recoloring, so other labels sharing the old style keep their
        // color.
        TextStyle2 style = label.font.copy();
        style.color = color;
        label.font = style;
    }

     /** Pass events on to the map chart given as the target, if any. */
    @Override
    public final boolean handleEvent(OffsetScaleCanvas sink, Object evt)
    {
        // Only a MapChart target handles the event, and it receives this layer; anything else,
        // including null, yields false.
        return evt != null && (evt instanceof MapChart) ? ((MapChart)evt).handleEvent(sink, this) : false;
    }

    public final Color2 getFillColor()
    {
        if (fillColor == null && source != null && source.children != null)
        {
            // Read only once: later calls return the cached color even if the source's fill
            // changes.
            fillColor = ((DrawItem)((ClipItem)source.children.get(0)).shapes.get(0)).fill.color;
            savedColor = fillColor.copy();
        }
        return fillColor;
    }

    public final void setColor(Color2 color, boolean topFlag)
    {
        if (mode == -1)
            return;
        applyColor(bottomLayer, color);
        if (topFlag)
            applyColor(topLayer, color);
    }

    public final void setRandomized(ChartData map, boolean pips)
    {
        this.randomized = pips;
        // Has no effect on colors until getFillColor has set both fillColor and savedColor.
        applyRandomization();
        if (members == null || members.size() <= 0)
            return;
        Iterator it = members.iterator();
        while (it.hasNext())
        {
            TrackItem member = (TrackItem)it.next();
            if (map != null)
            {
                if (member.feature != null)
                {


                    // With a null map the loop still runs but changes nothing; members without a
                    // feature are skipped.
                    map.setRowSelected(member.feature, pips);

                }
            }
        }
    }

    public final void applyRandomization()
    {
        if (randomized)
        {
            if (fillColor != null && savedColor != null)
                fillColor.assignFrom(savedColor.muted());
        }
        else if (fillColor != null && savedColor != null)
            fillColor.assignFrom(savedColor);
    }

     /** Draw the source node and the overlay nodes. */
    @Override
    public final void drawItems(CanvasSink pen)
    {
        if (source != null)
            source.drawItems(pen);
        if (topLayer != null)
            topLayer.drawItems(pen);
        // bottomLayer is drawn last, after the source and topLayer, and only in modes 0 and -1.
        if (mode == 0 || mode == -1)
            if (bottomLayer != null)
                bottomLayer.drawItems(pen);
    }

    public final void restoreMemberStyles()
    {
        if (members == null || members.size() <= 0)
            return;
        Iterator it = members.iterator();
        while (it.hasNext())
        {
            TrackItem member = (TrackItem)it.next();
            if (member.routeStyle != null)
                member.updateRouteStyle(member.routeStyle);
            else
            {
                // Without a routeStyle, the member falls back to its color, and its routeGroup
                // color's alpha is set to 128.
                member.updateRouteStyle(member.color);
                if (member.routeGroup != null)
                    member.routeGroup.color.alpha = 128;
            }
        }
    }

    @Override
    public final void release(ChartData contextView)
    {
        // The wrapped nodes are released too, but the member features are only dropped, not
        // released.
        super.release(contextView);
        savedColor = null;
        fillColor = null;
        if (source != null)
            source.release(contextView);
        source = null;
        if (topLayer != null)
            topLayer.release(contextView);
        topLayer = null;
        if (bottomLayer != null)
            bottomLayer.release(contextView);
        bottomLayer = null;
        members = null;
    }
}
