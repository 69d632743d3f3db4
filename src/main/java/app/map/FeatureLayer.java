/*
 * Holds the markers or shapes of one map layer plus its overlay series, indexes them for lookup,
 * measures their extent and draws them. addFeature appends a feature and files it under every key
 * it carries in the by* maps. computeBounds unions the frames of features and overlays, measures
 * and caches any frame that is missing, and stores the result in bounds. drawLayer picks fill and
 * stroke from the layer kind and the highlight flag, draws features then overlays (only overlays
 * for kind 3), and re-sorts marker features by sortValue. clear releases everything and nulls the
 * collections.
 */
package app.map;

import map.ParamChecks;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Collection of markers or polygon shapes drawn on a map chart.
 * Each layer holds a set of TrackItem entries along with optional
 * overlay series, and provides index-based lookups.
 */
public final class FeatureLayer {

    /** Display name of this layer */
    public String name;
    /** Set for background, admin1 and custom layers */
    public boolean isBackground;

    /** Individual markers or shapes in this layer */
    public ArrayList<TrackItem> features;
    /** Overlay series */
    public ArrayList<ChartSeries> overlays;

    /** Reference to the parent map model */
    public MapChart mapModel;
    /** Bounds covering all features and overlays */
    public BaseRenderer bounds;

    /** Layer type: 0=area, 1=other, 2=decoration, 3=custom */
    public int kind;

    // Lookup indices built as features are added
    public HashMap byName;
    /**
     * Keyed by the sanitized displayName.
     */
    public HashMap byAltName;
    /**
     * Each |-separated piece of subtitle is a key.
     */
    public HashMap byKeyword;
    /**
     * Keyed by the sanitized note.
     */
    public HashMap byLabel;
    /**
     * Keyed by the sanitized url.
     */
    public HashMap byAltLabel;
    /**
     * Integer keys parsed from refId or from note.
     */
    public HashMap byNumber;
    /**
     * Integer keys parsed from url.
     */
    public HashMap byCode;
    public List pending = null;

    public static final Fill defaultFill = new Fill("#FFFFFF88");

    public static final TextStyle2 defaultStyle = new TextStyle2(11, Color2.SLATE, null);

    /**
     * Create a feature layer with the given type.
     *
     * @param thickness unused
     * @param displayName name of the layer
     * @param layerType "area", "decoration", or "custom"; anything else is type 1
     */
    public FeatureLayer(double thickness, String displayName, String layerType)
    {
        // Allocates every list and index so addFeature and computeBounds can run; the no-argument
        // constructor leaves them null.
        this.pending = null;
        features = new ArrayList<>();
        overlays = new ArrayList<>();
        byName = new HashMap();
        byAltName = new HashMap();
        byKeyword = new HashMap();
        byLabel = new HashMap();
        byAltLabel = new HashMap();
        byNumber = new HashMap();
        byCode = new HashMap();

        this.name = displayName;

        this.pending = null;

        // Matching is case-insensitive. A null or unrecognised layerType gives kind 1, which
        // drawLayer paints with a fixed grey style.
        if (layerType != null && layerType.toLowerCase().equals("area"))
            kind = 0;
        else if (layerType != null && layerType.toLowerCase().equals("decoration"))
            kind = 2;
        else if (layerType != null && layerType.equalsIgnoreCase("custom"))
            kind = 3;
        else
            kind = 1;
        // displayName must not be null, because toLowerCase is called on it. Kind 3 layers are
        // always background layers; other kinds only when named background or admin1, in any case.
        if (   displayName.toLowerCase().equals("background")
            || displayName.toLowerCase().equals("admin1")
            || kind == 3)
            isBackground = true;
    }

    /**
     * Create a copy of a text style whose size is adjusted by a marker's sort value.
     *
     * @param marker marker supplying the sort value
     * @param baseStyle source style to copy from
     * @return new copied TextStyle2 with adjusted font size
     */
    public static TextStyle2 shiftedStyle(Marker marker, TextStyle2 baseStyle)
    {
        Object caption = TextStyle2.CAPTION;
        // The font size moves one point for every three units of sortValue away from 7. Base 11
        // with sortValue 4 gives 11 - 3/3 = 10, and sortValue 10 gives 12.
        TextStyle2 clone = new TextStyle2(baseStyle.size - (7 - marker.sortValue) / 3.0, baseStyle.color, baseStyle.family);
        // The style field is carried over by assignment; size, color and family go through the
        // constructor.
        clone.style = baseStyle.style;
        return clone;
    }

    /**
     * Add a marker feature to this layer and register its lookup keys.
     * Indexes by ref ID (key and numeric), alternate display
     * names, keywords from subtitle, note labels, and URL codes.
     *
     * @param feature the marker to register
     * @param ownerModel the parent chart model supplying the global namespace-period flag
     */
    public final void addFeature(MapChart ownerModel, TrackItem feature)
    {
        // The feature is appended before indexing, and nothing checks for an existing entry.
        // Adding the same refId twice therefore keeps both in features, while each index maps to
        // the newer one.
        this.features.add(feature);
        int safe;

        // Without an owner chart, periods in names are not supported
        boolean periodInNames = (ownerModel != null) && ownerModel.supportPeriodInName;

        // refId is always indexed; the other keys only when non-null.
        byName.put(ParamChecks.toSafeIdentifier(feature.refId,
                                     periodInNames), feature);
        // A parse result of 0 is not indexed, so an id of 0 is handled like a non-numeric id.
        safe = ParamChecks.parseIntOr(feature.refId, 0);
        if (safe != 0) byNumber.put(safe, feature);
        if (feature.displayName != null)
            byAltName.put(
                ParamChecks.toSafeIdentifier(feature.displayName,
                                  periodInNames), feature);
        if (feature.subtitle != null)
        {
            // split takes a regex, so the bar is escaped. A subtitle of north|coast gives the keys
            // north and coast, both pointing at this feature.
            String[] keywords = feature.subtitle.split("\\|");
            for (int k = 0; k < keywords.length; k++)
            {
                byKeyword.put(
                    ParamChecks.toSafeIdentifier(keywords[k], periodInNames),
                    feature);
            }
        }
        if (feature.note != null)
        {
            byLabel.put(
                ParamChecks.toSafeIdentifier(feature.note, periodInNames),
                feature);
            // A numeric note shares byNumber with numeric refIds, so a note equal to another
            // feature's id replaces that feature's entry.
            safe = ParamChecks.parseIntOr(feature.note, 0);
            if (safe != 0) byNumber.put(safe, feature);
        }
        if (feature.url != null)
        {
            byAltLabel.put(
                ParamChecks.toSafeIdentifier(feature.url, periodInNames),
                feature);
            // Numeric url values go to the separate byCode index, not to byNumber.
            safe = ParamChecks.parseIntOr(feature.url, 0);
            if (safe != 0) byCode.put(safe, feature);
        }
    }

    /** Release all layer resources and clear lookup indices. */
    public final void clear()
    {
        name = null;
        pending = null;
        // Each feature and each overlay gets release(null) before its list is dropped.
        if (features != null)
        {
            for (TrackItem item : features) item.release(null);
        }
        // Once features, overlays and the indices are null, addFeature and computeBounds throw
        // NullPointerException, while drawLayer checks for null and draws nothing. The bounds
        // field is left as it was.
        features = null;
        if (overlays != null)
        {
            for (ChartSeries plot : overlays) plot.release(null);
        }

        overlays = null;
        byName = null;
        byAltName = null;
        byKeyword = null;
        byAltLabel = null;
        byLabel = null;
        byNumber = null;
        byCode = null;
    }

    /** Recalculate the bounding rectangle from all features. */
    public final BaseRenderer computeBounds()
    {
        // These sentinels make the first edge seen set both min and max. If no feature or overlay
        // contributes, the result sits at Double.MAX_VALUE with width and height of -Infinity,
        // because -MAX - MAX overflows.
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -(Double.MAX_VALUE);
        double maxY = -(Double.MAX_VALUE);
        double w, h;

        Iterator it = features.iterator();
        while (it.hasNext())
        {
            TrackItem feature = (TrackItem) it.next();
            // A cached frame is used as is; shapes are measured only for items that lack one.
            if (feature.frame != null)
            {
                BaseRenderer fr = feature.frame;
                // Each of the four edges is tested against both min and max, so a rectangle with
                // negative width or height still widens the box correctly.
                if (fr.left < minX) minX = fr.left;
                if (fr.left > maxX) maxX = fr.left;
                if (fr.top < minY) minY = fr.top;
                if (fr.top > maxY) maxY = fr.top;
                if (fr.right() < minX) minX = fr.right();
                if (fr.right() > maxX) maxX = fr.right();
                if (fr.bottom() < minY) minY = fr.bottom();
                if (fr.bottom() > maxY) maxY = fr.bottom();
                continue;
            }
            if (feature.children != null && feature.children.size() > 0)
            {
                for (int ci = 0; ci < feature.children.size(); ci++)
                {
                    ClipItem symbol = (ClipItem) feature.children.get(ci);
                    // Children without shapes add nothing.
                    if (symbol.shapes == null || symbol.shapes.size() < 1)
                        continue;
                    double symMinX, symMinY, symMaxX, symMaxY;
                    symMaxY = symMaxX = -(Double.MAX_VALUE);
                    symMinY = symMinX = Double.MAX_VALUE;
                    for (int si = 0; si < symbol.shapes.size(); si++)
                    {
                        // Shapes whose path returns no bounds are skipped.
                        BaseRenderer pathBounds = ((DrawItem)symbol.shapes.get(si)).path.getBounds();
                        if (pathBounds == null) continue;
                        if (pathBounds.left < symMinX) symMinX = pathBounds.left;
                        if (pathBounds.left > symMaxX) symMaxX = pathBounds.left;
                        if (pathBounds.top < symMinY) symMinY = pathBounds.top;
                        if (pathBounds.top > symMaxY) symMaxY = pathBounds.top;
                        if (pathBounds.right() < symMinX) symMinX =
                            pathBounds.right();
                        if (pathBounds.right() > symMaxX) symMaxX =
                            pathBounds.right();
                        if (pathBounds.bottom() < symMinY) symMinY =
                            pathBounds.bottom();
                        if (pathBounds.bottom() > symMaxY) symMaxY =
                            pathBounds.bottom();
                    }
                    w = symMaxX - symMinX;
                    h = symMaxY - symMinY;
                    // The measured rectangle is cached on the feature. With several children each
                    // one overwrites it, so the frame left behind is the last shaped child's,
                    // while every child still widens the layer box.
                    feature.frame = new BaseRenderer(symMinX, symMinY, w, h);
                    if (symMinX < minX) minX = symMinX;
                    if (symMinX > maxX) maxX = symMinX;
                    if (symMinY < minY) minY = symMinY;
                    if (symMinY > maxY) maxY = symMinY;
                    if (symMinX + w < minX) minX = symMinX + w;
                    if (symMinX + w > maxX) maxX = symMinX + w;
                    if (symMinY + h < minY) minY = symMinY + h;
                    if (symMinY + h > maxY) maxY = symMinY + h;
                }
            }

        }

        // Overlays are measured the same way, and their rectangles are cached in plot.frame.
        Iterator ovIt = overlays.iterator();
        while (ovIt.hasNext())
        {
            ChartSeries plot = (ChartSeries) ovIt.next();
            if (plot.frame != null)
            {
                BaseRenderer fr = plot.frame;
                if (fr.left < minX) minX = fr.left;
                if (fr.left > maxX) maxX = fr.left;
                if (fr.top < minY) minY = fr.top;
                if (fr.top > maxY) maxY = fr.top;
                if (fr.right() < minX) minX = fr.right();
                if (fr.right() > maxX) maxX = fr.right();
                if (fr.bottom() < minY) minY = fr.bottom();
                if (fr.bottom() > maxY) maxY = fr.bottom();
                continue;
            }
            if (plot.children != null && plot.children.size() > 0)
            {
                for (int si = 0; si < plot.children.size(); si++)
                {
                    ClipItem sym = (ClipItem) plot.children.get(si);
                    if (sym.shapes == null || sym.shapes.size() < 1)
                        continue;
                    double symMinX, symMinY, symMaxX, symMaxY;
                    symMinX = symMinY = Double.MAX_VALUE;
                    symMaxX = symMaxY = -(Double.MAX_VALUE);
                    for (int pi = 0; pi < sym.shapes.size(); pi++)
                    {
                        BaseRenderer pb = ((DrawItem)sym.shapes.get(pi)).path.getBounds();
                        if (pb == null) continue;
                        if (pb.left < symMinX) symMinX = pb.left;
                        if (pb.left > symMaxX) symMaxX = pb.left;
                        if (pb.top < symMinY) symMinY = pb.top;
                        if (pb.top > symMaxY) symMaxY = pb.top;
                        if (pb.right() < symMinX) symMinX = pb.right();
                        if (pb.right() > symMaxX) symMaxX = pb.right();
                        if (pb.bottom() < symMinY) symMinY = pb.bottom();
                        if (pb.bottom() > symMaxY) symMaxY = pb.bottom();
                    }
                    w = symMaxX - symMinX;
                    h = symMaxY - symMinY;
                    plot.frame = new BaseRenderer(symMinX, symMinY, w, h);
                    if (symMinX < minX) minX = symMinX;
                    if (symMinX > maxX) maxX = symMinX;
                    if (symMinY < minY) minY = symMinY;
                    if (symMinY > maxY) maxY = symMinY;
                    if (symMinX + w < minX) minX = symMinX + w;
                    if (symMinX + w > maxX) maxX = symMinX + w;
                    if (symMinY + h < minY) minY = symMinY + h;
                    if (symMinY + h > maxY) maxY = symMinY + h;
                }
            }

        }
        // The result is returned and also stored in the bounds field.
        return bounds = new BaseRenderer(minX, minY, maxX - minX,
                                      maxY - minY);
    }

    /**
     * Render this layer with the specified style.
     * Type 1 layers use a fixed grey fill and light outline; custom layers
     * draw their overlays, other layers draw their features and then their
     * overlays. With highlighting on, highlighted features get a red stroke.
     */
    public final void drawLayer(BaseRenderer events, double scaleX,
                                  boolean transparent, Color2 mapArray,
                                  Color2 strokeColor, double strokeWidth,
                                  boolean scanCounter, BaseRenderer scanPoint)
    {

        // Highlight mode (scanCounter) replaces the fill color with transparent and the stroke
        // with a black copy.
        Color2 styleStroke = strokeColor;
        if (scanCounter)
        {
            mapArray = Color2.TRANSPARENT;
            styleStroke = Color2.BLACK.copy();
        }
        // When transparent is true there is no fill object at all, and a Marker then fills only if
        // it has a fillOverride.
        Fill styleFillObj = !transparent ? new Fill(mapArray) : null;
        // Kind 1 overrides everything set above, including the highlight colors: grey fill,
        // translucent white stroke, width 0.7.
        if (kind == 1)
        {
            styleFillObj = new Fill("#666666");
            styleStroke = new Color2("#FFFFFF88");
            strokeWidth = 0.7;
        }
        StrokeStyle styleStrokeObj = new StrokeStyle(styleStroke, strokeWidth);
        // In highlight mode, highlighted items get a red stroke five times the normal width, so
        // 1.0 becomes 5.0.
        StrokeStyle hitStroke = new StrokeStyle("#FF0000", strokeWidth * 5.0);

        // Kind 3 layers draw only their overlays; the features list is not drawn.
        if (kind == 3)
        {
            if (overlays != null)
            {
                for (ChartSeries layer : overlays)
                {
                    // Overlay entries that are TrackItems are drawn as segments under the same
                    // fill and stroke rules as features; other series are only laid out with
                    // layoutItems.
                    if (layer instanceof TrackItem)
                    {
                        TrackItem region = (TrackItem) layer;
                        if (scanCounter && region.highlighted)
                            ((TrackItem) layer).drawSegments(events,
                                                              scaleX,
                                                              styleFillObj,
                                                              hitStroke,
                                                              scanPoint);
                        else
                            ((TrackItem) layer).drawSegments(events,
                                                              scaleX,
                                                              styleFillObj,
                                                              styleStrokeObj,
                                                              scanPoint);
                    }
                    else
                        ((ChartSeries) layer).layoutItems(scaleX, events);
                }
            }
            return;
        }
        else
        {
            Iterator it;
            if (features != null)
            {
                it = features.iterator();
                while (it.hasNext())
                {
                    TrackItem feature = (TrackItem) it.next();
                    // scanPoint is passed through; Marker uses it to skip symbols that do not
                    // intersect it.
                    if (scanCounter && feature.highlighted)
                        feature.drawSegments(events, scaleX, styleFillObj,
                                              hitStroke, scanPoint);
                    else
                        feature.drawSegments(events, scaleX, styleFillObj,
                                              styleStrokeObj, scanPoint);
                }
                // The sort runs after drawing, so the descending-sortValue order takes effect on
                // the next call. Only the first element is checked for Marker. Non-marker pairs
                // compare equal and Collections.sort is stable, so those items keep their relative
                // order.
                if (features.size() > 0 &&
                    features.get(0) instanceof Marker)
                    Collections.sort(features,
                                     new FeatureComparator(this,
                                           0));
            }
            if (overlays != null)
            {
                it = overlays.iterator();
                while (it.hasNext())
                {
                    ChartSeries plot = (ChartSeries) it.next();
                    // Overlays are laid out after all features are drawn.
                    plot.layoutItems(scaleX, events);
                }
            }
            return;
        }
    }

    /** Create an empty layer; collections are left unallocated. */
    public FeatureLayer()
    {
    }
}
