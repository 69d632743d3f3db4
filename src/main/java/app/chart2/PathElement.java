package app.chart2;

import app.chart3.ChartAxis;
import app.data.Cell;
import app.map.AppHelpers;
import app.map.ClipItem;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import unnamed.TextMathUtils;

/**
 * Plot element representing a line path or a single data marker.
 */
public class PathElement extends PlotElement {

    /**
     * The line constructor sets points and leaves anchor null. The marker constructor sets anchor
     * and leaves points null.
     */
    public List points;
    public Point2 anchor;

    public int curveMode;
    public boolean smoothed;
    public boolean closed;
    public boolean filled;
    public boolean outlined;
    public boolean dashed;
    public boolean sameColorOutline;

    public int markerType;
    public double pointSize;

    public ArrayList steps;
    public ArrayList trimmedPoints;
    public boolean hasSteps;

    /**
     * Creates line or area path element.
     * @param dataPoint source data point
     * @param path points of the path
     * @param lineStyle stroke style for path
     * @param curveType curve interpolation type
     * @param filled fill flag
     * @param outlined flag passed on to the path shape
     * @param plotGroup parent plot group
     */
    public PathElement(Cell dataPoint, ArrayList path, StrokeStyle lineStyle, int curveType, boolean filled, boolean outlined, PlotElement plotGroup){
        super(dataPoint, null, lineStyle, plotGroup);

        this.points = path;
        this.curveMode = curveType;
        this.filled = filled;
        this.outlined = outlined;
    }
    
    /**
     * Creates scatter plot element.
     * @param dataPoint source data point
     * @param position point location
     * @param markerShape marker type constant
     * @param useSecondaryColor whether the marker is filled with the series color
     * @param fillStyle fill style for marker
     * @param pointStyle stroke style for marker outline
     * @param plotGroup parent plot group
     * @param pointSize size multiplier for marker
     */
    public PathElement(Cell dataPoint, Point2 position, int markerShape, boolean useSecondaryColor, Fill fillStyle, StrokeStyle pointStyle, PlotElement plotGroup, double pointSize) {
    	super(dataPoint, fillStyle, pointStyle, plotGroup);
    	this.anchor = position;
    	this.markerType = markerShape;
    	// The marker flag is stored in closed, and createPathShape passes it on as drawFill.
    	this.closed = useSecondaryColor;
        this.pointSize = pointSize;
    }

    @Override
    public void clear(){
    	super.clear();

        anchor = null;
        
        // The lists are emptied before being dropped, so any other holder of the same list also
        // sees it empty.
        if ((points != null) && (points.size() > 0)) points.clear();
        if ((trimmedPoints != null) && (trimmedPoints.size() > 0)) trimmedPoints.clear();
        
        points = null;
        trimmedPoints = null; 
    }

    @Override
    public final boolean hitTest(BaseRenderer rect) {
    	if (anchor != null) return rect.containsPoint(anchor);
    	if (points == null) return false;
    	for (Object o : points) {
    		if (o instanceof Point2 && rect.containsPoint((Point2) o)) return true;
    	}
    	return false;
    }

    @Override
    public final boolean isSelectable() {
    	return true;
    }

    /**
     * A pointSize of 0 gives 1. Otherwise the result is pointSize / 400 clamped to 0.5..2: 400
     * gives 1, 1000 gives 2, and 100 gives 0.5.
     */
    public static double scaleFactor(double pointSize) {
        if (pointSize == 0) return 1.0;

        double scaleFactor = pointSize / 400;

        if (scaleFactor > 2.0) scaleFactor = 2.0;
        if (scaleFactor < 0.5) scaleFactor = 0.5;
        return scaleFactor;
    }

    /**
    * Gets marker size from the marker type.
    *
    * Marker size by type, times the scale factor:
    * - 1: 4 units
    * - 9: 3 units
    * - 17: 6 units
    * - 18: 10 units
    * - 19: 15 units
    * Any other type gives 4 without scaling.
    *
    * @return marker size in pixels
    */
    public final double getMarkerSize() {
        double s = scaleFactor(pointSize);
        switch(markerType){
        case 17: return s * 6;
        case 18: return s * 10;
        case 19: return s * 15;
        }
        switch (markerType) {
        case 1: return 4 * s;
        case 9: return 3 * s;
        }
        return 4;
    }

	/**
	 * Gets marker/label anchor point with vertical offset and clamping.
	 *
	 * Applies offsets of 5px or 8px above the point, or the marker size,
	 * depending on the marker options. Otherwise clamps to the chart frame.
	 *
	 * @param layoutContext layout context with the marker options
	 * @return point location for label/marker anchor
	 */
    public final Point2 getClampedPoint(GraphView layoutContext) {

		if(layoutContext == null)
			return this.anchor;

		// The options are checked in order, so smallOffset wins over largeOffset and
		// offsetByMarker.
		if(layoutContext.options2.smallOffset)
		{
			return new Point2(this.anchor.x, this.anchor.y - 5);
		}if(layoutContext.options2.largeOffset){
			return new Point2(this.anchor.x, this.anchor.y - 8);
		} else if(layoutContext.options2.offsetByMarker)
		{
			return new Point2(this.anchor.x, (this.anchor.y - this.getMarkerSize()));
		}
		else if(!layoutContext.isChartTypeView()){
			// Outside type views the anchor is held at least 5 above the frame bottom; with bottom
			// 300, y 298 becomes 295. In type views x is held no further left than the frame.
			BaseRenderer clampRect = layoutContext.getFrame();

			if(clampRect != null){
				if(this.anchor.y > (clampRect.bottom() - 5))
					return new Point2(this.anchor.x, clampRect.bottom() - 5);
			}
		} else if(layoutContext.isChartTypeView()){

			BaseRenderer area = layoutContext.getFrame();

			if(area != null && this.anchor.x < area.left)
				return new Point2(area.left, this.anchor.y);
		}

		return this.anchor;


	}

    /**
	 * Creates marker shape at specified location.
	 *
	 * @param location override anchor point (null uses default)
	 * @param fillPaint fill for marker
	 * @param hideOutline true to leave out the outline of a filled marker
	 * @param drawFill true to fill the marker with the series color
	 * @param g2p host chart context
	 * @return drawable marker item
	 */
    public DrawItem createShape(Point2 location, Fill fillPaint, boolean hideOutline, boolean drawFill, ChartView2 g2p) {
        // The marker outline width is capped at 2.
        StrokeStyle style = this.bounds.copy();
        double markerScale = scaleFactor(pointSize);

        if (style.width > 2)
            style.width = 2.0;

        Point2 pt = anchor;
        if (location != null) pt = location;

        Path2 geom = null;

        // Type 0 uses a fixed marker with no scaling and no outline.
        if (markerType == 0){
            Path2 marker = PlotElement.createMarker(1, pt.x, pt.y);
            return new DrawItem(marker, fillPaint, null);
        }

		// Width and height depend on the type and are scaled; type 4 at scale 1 is 10 by 12. Types
		// 17 to 19 draw shape 1 at 10, 15 and 20.
		if(markerType == 4)
			geom = new Path2(pt.x, pt.y, 10 * markerScale, 12 * markerScale, 4);
		else if(markerType == 3)
			geom = new Path2(pt.x, pt.y, 9 * markerScale, 9 * markerScale, 3);
		else if(markerType == 5)
			geom = new Path2(pt.x, pt.y, 9 * markerScale, 9 * markerScale, 5);
		else if(markerType == 12)
			geom = new Path2(pt.x, pt.y, 6 * markerScale, 8 * markerScale, 12);
		else{
			switch (markerType) {
				case 9:
					geom = new Path2(pt.x, pt.y, 6 * markerScale, 6 * markerScale, 9);
					break;
				case 10:
					geom = new Path2(pt.x, pt.y, 6 * markerScale, 6 * markerScale, 10);
					break;
				case 11:
					geom = new Path2(pt.x, pt.y, 7 * markerScale, 7 * markerScale, 11);
					break;
				case 13:
					geom = new Path2(pt.x, pt.y, 7 * markerScale, 7 * markerScale, 13);
					break;
				case 17:
					geom = new Path2(pt.x, pt.y, 10 * markerScale, 10 * markerScale, 1);
					break;
				case 18:
					geom = new Path2(pt.x, pt.y, 15 * markerScale, 15 * markerScale, 1);
					break;
				case 19:
					geom = new Path2(pt.x, pt.y, 20 * markerScale, 20 * markerScale, 1);
					break;
				default: geom = new Path2(pt.x, pt.y, 8 * markerScale, 8 * markerScale, markerType);
			}
		}

        geom.fromShape = true;


        // A filled marker uses the line colour with an outline in the fill colour. With
        // sameColorOutline it uses the fill colour for both, and hideOutline drops the outline. An
        // unfilled marker is white, or the renderer's override colour, outlined with the line
        // stroke.
        if (drawFill){
        	if (sameColorOutline)
        		return new DrawItem(geom, fillPaint, new StrokeStyle(fillPaint.color, style.width));
        	else{

        		Fill fill2 = new Fill(this.bounds.color);
        		StrokeStyle stroke2 = new StrokeStyle(fillPaint.color, style.width);

        		if (hideOutline) stroke2 = null;
                DrawItem o = new DrawItem(geom, fill2, stroke2);
                return o;
        	}
        }

        Fill fill2 = new Fill(Color2.WHITE);

        if (g2p.hasCustomColor()) fill2.color = g2p.getCustomColor();

        return new DrawItem(geom, fill2, style);
    }

    /**
     * When points are set a path is drawn and point is ignored. Otherwise a marker is drawn at
     * point, or at anchor when point is null.
     */
    public final DrawItem createPathShape(Point2 point, BaseRenderer r, boolean smoothed, boolean labeled, ChartView2 g2p){
        if (points != null){
    		Path2 path2 = new Path2(this.points, this.curveMode, smoothed, r, this.outlined, false);
    		path2.fromShape = true;
    		return new DrawItem(path2, null, this.bounds);
    	}

        return createShape(point, style, labeled, closed, g2p);
    }

    /**
	* Creates shape with animation transition interpolation.
	*
	* "Transition" from chart types 0, 1, 4 or 5 to types 2, 3 or 5 shrinks the
	* previous shape during the first half and grows this one during the second.
	* Other "Transition" and "Play" steps interpolate from the previous element;
	* any other type scales this shape.
	*
	* @param transitionType animation type
	* @param g2p host chart
	* @param opacity_amount progress of the animation
	* @param pinSize scaling base for the shape
	* @param alternate flipped layout flag
	* @param labeled passed on to the marker shape
	* @return drawable item with animated position/shape
	*/
    public final DrawItem createTransitionShape(String transitionType, ChartView2 g2p, double opacity_amount, double pinSize, boolean alternate, boolean labeled) {
        PathElement chartShape = null;
        if (this.previous instanceof PathElement)
        	chartShape = (PathElement) this.previous;

        BaseRenderer bounds = g2p.getPrimaryItem().bounds;
        
        if (transitionType.equals("Transition")) {
            int currentType = g2p.getPreviousType();
            int newType = g2p.chartType;
            boolean currentTypeMatches = currentType == 0 ||
            		currentType == 4 ||
            		currentType == 1 ||
            		currentType == 5;
            boolean newTypeMatches =
            		newType == 2 ||
            		newType == 3 ||
            		newType == 5;

            // Only a change from types 0, 1, 4 or 5 to types 2, 3 or 5 runs as two halves.
            if (currentTypeMatches && newTypeMatches){

            	// The previous annotation shrinks by 1 - 2t, so t 0.25 gives half size. Without
            	// one, nothing is drawn in this half.
            	if (opacity_amount < 0.5){
					/* first half: the previous shape shrinks away */
					if (this.previous != null && this.previous instanceof ShapeAnnotation){

						ShapeAnnotation annotation = (ShapeAnnotation) this.previous;

						if (this.points == null){
							BaseRenderer orig = annotation.bounds2;
							int previousType = g2p.getPreviousType();
							BaseRenderer h = PlotElement.transformRect(pinSize, 1 - 2 * opacity_amount, orig, (previousType == 1 || previousType == 5));
							return new DrawItem(h, annotation.style, annotation.bounds);
						}
					}
					return null;
            	}

            	/* second half: this shape grows in */
            	if (this.points != null){
            		// Growth restarts at 0 halfway through: t 0.75 gives a factor of 0.5.
            		ArrayList steps2 = PlotElement.scalePoints(pinSize, (opacity_amount - 0.5) * 2, this.points, alternate);
            		Path2 path2 = new Path2(steps2, this.curveMode, g2p.flipped, bounds, this.outlined, false);
            		path2.fromShape = true;
            		DrawItem o = new DrawItem(path2, null, this.bounds);
            		return o;
            	}

            	return createPathShape(PlotElement.transformPoint(anchor, pinSize, alternate, 2 * (opacity_amount - 0.5)),
            			g2p.bounds, alternate, labeled, g2p);
            }

            // A marker moves from the previous anchor when one exists; otherwise it scales in.
            if (this.anchor != null){
            	if (chartShape != null && chartShape.anchor != null)
                	return createPathShape(Point2.interpolate(opacity_amount, chartShape.anchor, this.anchor), g2p.bounds, alternate, labeled, g2p);
                else
                	return createPathShape(PlotElement.transformPoint(this.anchor, pinSize, alternate, opacity_amount), g2p.bounds, alternate, labeled, g2p);
            }

            if (this.points != null){
            	/* interpolate from the previous points when any of them is set */
            	boolean hasPoint = false;
            	if (chartShape != null && chartShape.points != null){
            		Iterator iter = chartShape.points.iterator();
            		while (iter.hasNext()){
            			if (iter.next() != null){
            				hasPoint = true;
            				break;
            			}
            		}
            	}

            	ArrayList steps2;
            	if (hasPoint)
            		steps2 = PlotElement.interpolatePoints(chartShape.points, this.points, opacity_amount);
            	else
            		steps2 = PlotElement.scalePoints(pinSize, opacity_amount, this.points, alternate);
            	Path2 path2 = new Path2(steps2, this.curveMode, g2p.flipped, bounds, this.outlined, false);
            	path2.fromShape = true;
            	DrawItem o = new DrawItem(path2, null, this.bounds);
            	return o;
            }
        } else if (transitionType.equals("Play")) {
            if (this.anchor != null){
            	if (chartShape != null && chartShape.anchor != null)
                	return createPathShape(Point2.interpolate(opacity_amount, chartShape.anchor, this.anchor), g2p.bounds, alternate, labeled, g2p);
                else
                	return createPathShape(PlotElement.transformPoint(this.anchor, pinSize, alternate, opacity_amount), g2p.bounds, alternate, labeled, g2p);
            } else {
                if (this.points != null){
                	/* interpolate from the previous points when any of them is set */
                	boolean hasPoint = false;
                	if (chartShape != null && chartShape.points != null){
                		Iterator iter = chartShape.points.iterator();
                		while (iter.hasNext()){
                			if (iter.next() != null){
                				hasPoint = true;
                				break;
                			}
                		}
                	}

                	ArrayList steps2;
                	if (hasPoint)
                		steps2 = PlotElement.interpolatePoints(chartShape.points, this.points, opacity_amount);
                	else
                		steps2 = PlotElement.scalePoints(pinSize, opacity_amount, this.points, alternate);
        			Path2 path2 = new Path2(steps2, this.curveMode, g2p.flipped, bounds, this.outlined, false);
        			path2.fromShape = true;
        			DrawItem o = new DrawItem(path2, null, this.bounds);
        			return o;
                }
            }
        } else if (this.anchor != null) {
            return createPathShape(PlotElement.transformPoint(this.anchor, pinSize, alternate, opacity_amount), g2p.bounds, alternate, labeled, g2p);
        } else {
            if (this.points != null){
	            ArrayList steps2 = PlotElement.scalePoints(pinSize, opacity_amount, this.points, alternate);
            	boolean smoothed = false;
	            Path2 path2 = new Path2(steps2, this.curveMode, g2p.flipped, bounds, this.outlined, smoothed);
	            path2.fromShape = true;
	            DrawItem o = new DrawItem(path2, null, this.bounds);
	            return o;
			}
        }

        return createPathShape((Point2) null, g2p.bounds, alternate, labeled, g2p);
    }

    public final void addStep(int row) {
		this.hasSteps = true;

		if (this.steps == null)
			this.steps = new ArrayList();

		// Each row goes to the front, so addStep(1) then addStep(2) gives [2, 1].
		this.steps.add(0, Integer.valueOf(row));
	}

    /**
     * Moves the last count points into a new trimmedPoints list in their order: [a, b, c, d] with
     * count 2 leaves [a, b] and trims [c, d]. A count above the size moves all points; a count of
     * 0 or less leaves both lists untouched.
     */
    public final void trimPoints(int count) {

		if (count > 0) {

            trimmedPoints = new ArrayList();
			
			int mark = this.points.size() - 1;
			
			for (int i = 0; mark >= 0 && i < count; i++, mark--) {
				trimmedPoints.add(0, this.points.get(mark));
				this.points.remove(mark);
			}

		}
	}

	/**
	 * Fills a band between two axis values across the canvas bounds. Pixels are measured as length
	 * minus pixel, or length plus pixel when flipped: length 200 and pixel 50 give 150, or 250.
	 */
	public static void drawRange(ChartView2 canvas, ChartAxis selectedAxis, double v, double publishedHeadline, Color2 color, boolean c, boolean zeroOver, PathElement outliers) {
		double height = selectedAxis.getLength();

		double top;
		// Double.MAX_VALUE stands for an open top at pixel 0.
		if (v != Double.MAX_VALUE)
			top = selectedAxis.getCoordinate(v);
		else
			top = 0;
		double bottom;

		bottom = selectedAxis.getCoordinate(publishedHeadline);

		double topscaled = height - top;
		double bottomscaled = height - bottom;

		if(canvas.flipped){
			topscaled = height + top;
			bottomscaled = height + bottom;
		}

		ClipItem pr = new ClipItem();

		BaseRenderer overlapper = canvas.bounds.copy();


		// The outlier shape is added before the band, so the band is drawn over it.
		if(zeroOver && outliers != null){
			Path2 path2 = PathElement.buildOutlierShape(canvas, outliers, topscaled, bottomscaled, overlapper);

			DrawItem sh = new DrawItem(path2, new Fill(canvas.getColorOrDefault("LineRangeOutlierFill", "#FDDDDD")), null);

			pr.addShape(sh);
		}

		if(canvas.flipped){
			overlapper.left = topscaled;
			overlapper.width = bottomscaled - topscaled;
		}
		else{
			overlapper.top = bottomscaled;
			overlapper.height = topscaled - bottomscaled;
		}

		DrawItem r = new DrawItem(overlapper, new Fill(color), null);

		pr.addShape(r);

		canvas.addItem(pr);

		if (c){

			ClipItem vis = new ClipItem();

			StrokeStyle red = new StrokeStyle(canvas.getColorOrDefault("LineRangeDashedRed", "#FF0000"), 1);
			red.setDashStyle(1);


			if(canvas.flipped){
				DrawItem top2 = new DrawItem(new Path2(bottomscaled, overlapper.top, bottomscaled, overlapper.bottom()), null, red);
				vis.addShape(top2);
				top2 = new DrawItem(new Path2(topscaled, overlapper.top, topscaled, overlapper.bottom()), null, red);
				vis.addShape(top2);
			}
			else{
				DrawItem top2 = new DrawItem(new Path2(overlapper.left, bottomscaled, overlapper.right(), bottomscaled), null, red);
				vis.addShape(top2);
				top2 = new DrawItem(new Path2(overlapper.left, topscaled, overlapper.right(), topscaled), null, red);
				vis.addShape(top2);
			}

			// The dashed bounds go to the front of layers.
			canvas.children.add(0, vis);
		}
	}

	/**
	 * Builds a closed outline from the outlier points. Two segments run to an offset across the
	 * band, then a final segment closes the shape. The path must have at least one segment.
	 */
	public static Path2 buildOutlierShape(ChartView2 canvas, PathElement outliers, double topscaled, double bottomscaled, BaseRenderer overlapper) {
		List lower = outliers.points;
        boolean flipped = canvas.flipped;
        int curveType2 = outliers.curveMode;
		Path2 bottom = new Path2(lower, curveType2, flipped, overlapper, true, false);
		List gen = bottom.segments;

		PathSegment welder = (PathSegment) gen.get(0);
		PathSegment ender = (PathSegment) TextMathUtils.getFromEnd(gen, 1);
				
		if(canvas.flipped){
			double offset = AppHelpers.scaleForward(bottomscaled, topscaled, 2.0, topscaled);
			gen.add(new PathSegment(1, offset, ender.y));
			gen.add(new PathSegment(1, offset, welder.y));
		}
		else{
			double offset = AppHelpers.scaleForward(topscaled, bottomscaled, 2.0, bottomscaled);
			gen.add(new PathSegment(1, ender.x, offset));
			gen.add(new PathSegment(1, welder.x, offset));
		}
		
		gen.add(new PathSegment());
		return bottom;
	}

    /**
     * Leaves points and anchor null.
     */
    public PathElement(Cell dataPoint, Fill fillStyle, StrokeStyle lineStyle, PlotElement plotGroup) {
        super(dataPoint, fillStyle, lineStyle, plotGroup);
    }
}
