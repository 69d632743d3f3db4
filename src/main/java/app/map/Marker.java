package app.map;

import map.ParamChecks;
import app.data.ChartData;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import unnamed.TextMathUtils;

import java.util.HashMap;

/**
 * Point symbol drawn on a map chart at an anchor coordinate.
 */
public class Marker extends TrackItem {

    /** Create a marker with a label and anchor rectangle. */
    public Marker(String refId, BaseRenderer anchor)
    {
        super(null, refId);
        this.lastValue = Double.NaN;
        this.extraParams = new HashMap();
        this.slopeX = Double.NaN;
        this.slopeY = Double.NaN;
        this.strokeWidth = 1.0;
        this.margin = anchor;
    }

    /** Symbol size; 0 means the default size of 4. */
    public double sortValue;
    /** Override for the marker fill color. */
    public Color2 fillOverride;
    /** Flag: hide the marker outline. */
    public boolean hideStroke;
    /** Flag: use fill color for the outline instead of a separate stroke. */
    public boolean strokeFromFill;
    /** Stroke width in pixels. */
    public double strokeWidth;
    /** Flag: scale the marker symbol size with the map zoom level. */
    public boolean scaleWithMap;

    /**
     * Release this marker's resources including its fill color override.
     *
     * @param dynamicLoader passed on to the base release
     */
    @Override
    public final void release(ChartData dynamicLoader)
    {
        super.release(dynamicLoader);
        fillOverride = null;
    }

    /**
     * Draw the marker symbol centered on the marker's anchor.
     * Adds a clip item with configurable fill and outline colors when the
     * symbol intersects the given rectangle.
     *
     * @param screen offset rectangle for the map
     * @param mapScale pixels per map unit for coordinate conversion
     * @param fill fill used when there is no fill override
     * @param highlight stroke used when the outline is not hidden or taken from the fill
     * @param pointers rectangle the symbol must intersect to be drawn
     */
    @Override
    public void drawSegments(BaseRenderer screen, double mapScale, Fill fill, StrokeStyle highlight, BaseRenderer pointers)
    {
        ParamChecks.disposeAll(children);
        double markerSize = sortValue != 0 ? sortValue : 4;
        if (scaleWithMap)
        {
            double factor = 1;
            if (host2 != null && host2.mapModel != null
                && host2.mapModel.currentScale >= 0)
                factor = host2.mapModel.currentScale /
                    host2.mapModel.baseScale;
            markerSize *= factor;
        }
        double halfSize = markerSize / 2;
        if (margin == null) return;
        double anchorX, anchorY;
        anchorX = screen.left + margin.left * mapScale;
        anchorY = screen.top + margin.top * mapScale;
        double left = anchorX - halfSize;
        double top = anchorY - halfSize;
        double diameter = markerSize;
        frame = new BaseRenderer(left, top, diameter, diameter);

        if (frame.intersects(pointers))

        {
            ClipItem symbol = new ClipItem();
            Path2 pathObj = new Path2(left, top, diameter);

            pathObj.fromShape = true;

            Fill styleFill = fill;
            if (fillOverride != null)
                styleFill = new Fill(fillOverride);

            StrokeStyle styleStroke = null;
            if (strokeFromFill && styleFill != null)
            {
                Color2 fillColor = styleFill.color;
                styleStroke = null;
                if (strokeWidth <= 0) strokeWidth = 1.0;
                if (fillColor != null)
                    styleStroke = new StrokeStyle(
                        new Color2(fillColor.red, fillColor.green,
                                          fillColor.blue), strokeWidth);
            }
            else if (!hideStroke)
                styleStroke = highlight;
            symbol.addShape(new DrawItem(pathObj,
                                               styleFill,
                                               styleStroke));
            addClipItem(symbol);
        }
    }

    @Override
    public final void clearLabel()
    {

    }

    /** Return the marker's ref ID, prefixed with "(HIDDEN)" if hidden. */
    @Override
    public final String toString()
    {
        return hidden ? TextMathUtils.concatTwo("(HIDDEN) ",
                                             refId) : refId;
    }

    public void drawHalo(ClipItem symbol)
    {
        if (frame == null) return;
        Path2 pathObj = new Path2(frame.left - 0,
                                     frame.top - 0,
                                     frame.width + 0);
        pathObj.fromShape = true;
        Fill styleFill = Fill.SKY_FILL;
        if (fillOverride != null)
            styleFill = new Fill(
                new Color2(fillOverride.red, fillOverride.green,
                                  fillOverride.blue,
                                  fillOverride.alpha));
        Color2 styleColor = Color2.WHITE;
        if (strokeFromFill && fillOverride != null)
            styleColor = new Color2(fillOverride.red, fillOverride.green,
                                          fillOverride.blue);
        double styleWidth = strokeWidth * 1.5;
        if (styleWidth < 3) styleWidth = 3;

        symbol.addShape(new DrawItem(pathObj,
                                           styleFill,
                                           new StrokeStyle(styleColor,
                                                             styleWidth)));
    }
}
