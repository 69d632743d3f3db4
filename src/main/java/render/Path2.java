/*
 * Builds and edits vector paths as an ordered list of PathSegment objects: moves, lines, quadratic
 * and cubic curves, closes, rectangles and circles, told apart by their type field. Constructors
 * make marker shapes, rounded and spoked rectangles, and chart series drawn as curves, steps or
 * polylines. Paths can also be read from two text forms: a semicolon-separated command string read
 * by parsePathData, and SVG path data read by parseSvgPath, which turns arcs into cubics through
 * arcToCubics. Several constructors write the command string with the AppHelpers and ContractUtils
 * builders and then parse it back. getBounds computes the bounds box only when asked and caches
 * it; scale, translateBy, stretchTo and fitTo clear that cache after moving points.
 */
package render;

import com.selsavan.taka.model.contracts.ContractUtils;
import java.util.ArrayList;
import java.util.List;
import unnamed.TextMathUtils;
import app.map.AppHelpers;

/**
 * Every field is public, and the instance methods change segments in place, so any holder of this
 * path sees each scale, translate, stretch or fit.
 */
public final class Path2{
	public BaseRenderer bounds; //cached bounds, cleared whenever the geometry is rescaled
	public BaseRenderer extraBounds;
	public BaseRenderer lastBounds;
	
	/**
	 * open is set by constructors that end without a close segment. fromShape marks the centred
	 * marker shapes and the radius circle. copy carries both flags over.
	 */
	public boolean open=false,fromShape=false,dirty=false;
	/**
	 * Constructors either append to this list or replace it with a list returned by a static
	 * builder. reset sets it to null, after which getBounds falls back to a 0,0,1,1 box.
	 */
	public List<PathSegment> segments = new ArrayList<>();
	/**
	 * Half the length of a spoke's base along its edge, and also the clearance kept beside the
	 * rounded corners. The spoke constructor lowers it to 3 on this instance for a left spoke on a
	 * rectangle whose height is strictly between 12 and 20.
	 */
	public int handleSize=5;
	
	/**
	 * A single open line: a move to the first point and a line to the second.
	 */
	public Path2(double x1,double y1,double x2,double y2){
		segments.add(new PathSegment(0,x1,y1));
		segments.add(new PathSegment(1,x2,y2));
		open = true;
	}
	
	/**
	 * Creates a shape centered at (x,y) with the given width and height.
	 * @param shapeType selects rectangle, circle, triangle, diamond, cross or hexagon
	 */
	public Path2(double x,double y,double width,double height,int shapeType){
		// (x, y) is the centre, so every shape reaches half a width and half a height to each side
		// of it.
		double halfWidth = width/2.0,halfHeight = height/2.0;
		
		fromShape = true;
		
		// Each shape answers to two codes that build the same thing. A code not listed leaves the
		// path empty, with fromShape still true.
		switch(shapeType){
			case 2:
			case 10:
				// A rectangle is stored as one Rect2 anchored at its top-left corner and is not
				// counted as a marker shape, so fromShape is reset.
				segments.add(new Rect2(new BaseRenderer(x-halfWidth,y-halfHeight,width,height)));
				fromShape = false;
				break;
			case 1:
			case 9:
				segments.add(new Circle(x,y,width,0));
				break;
			case 3:
			case 11:
				//triangle pointing up
				segments.add(new PathSegment(0,x,y-halfHeight));
				segments.add(new PathSegment(1,x+halfWidth,y+halfHeight));
				segments.add(new PathSegment(1,x-halfWidth,y+halfHeight));
				segments.add(new PathSegment(1,x,y-halfHeight));
				segments.add(new PathSegment());
				break;
			case 4:
			case 12:
				//diamond
				segments.add(new PathSegment(0,x,y-halfHeight));
				segments.add(new PathSegment(1,x+halfWidth,y));
				segments.add(new PathSegment(1,x,y+halfHeight));
				segments.add(new PathSegment(1,x-halfWidth,y));
				segments.add(new PathSegment(1,x,y-halfHeight));
				segments.add(new PathSegment());
				break;
			case 5:
			case 13:{
				//cross, the arms are a third of the width and height
				double armHalfHeight = height/6.0;
				double armHalfWidth = width/6.0;
				double left = x-halfWidth,right = x+halfWidth,top = y-halfHeight,bottom = y+halfHeight;
				// The outline visits the cross's twelve corners. It starts at the larger-y side of
				// the left arm's tip, moves toward smaller y, then goes around the top, right and
				// bottom arms and returns to the start before the close segment.
				segments.add(new PathSegment(0,left,y+armHalfHeight));
				segments.add(new PathSegment(1,left,y-armHalfHeight));
				segments.add(new PathSegment(1,x-armHalfWidth,y-armHalfHeight));
				segments.add(new PathSegment(1,x-armHalfWidth,top));
				segments.add(new PathSegment(1,x+armHalfWidth,top));
				segments.add(new PathSegment(1,x+armHalfWidth,y-armHalfHeight));
				segments.add(new PathSegment(1,right,y-armHalfHeight));
				segments.add(new PathSegment(1,right,y+armHalfHeight));
				segments.add(new PathSegment(1,x+armHalfWidth,y+armHalfHeight));
				segments.add(new PathSegment(1,x+armHalfWidth,bottom));
				segments.add(new PathSegment(1,x-armHalfWidth,bottom));
				segments.add(new PathSegment(1,x-armHalfWidth,y+armHalfHeight));
				segments.add(new PathSegment(1,left,y+armHalfHeight));
				segments.add(new PathSegment());
				break;
			}
			case 6:
			case 14:
				// These codes read only the width: createDiamond builds a diamond width by width,
				// unlike codes 4 and 12, which use width and height separately. The returned list
				// replaces segments.
				segments = createDiamond(x,y,width);
				break;
			case 7:
			case 15:
				// The hexagon is also sized from the width alone; createHexagon sets out its
				// vertices.
				segments = createHexagon(x,y,width);
				break;
		}
	}
	
	/**
	 * Creates a rectangle path whose corners on one side are rounded.
	 * iType picks the side: 0 left, 1 bottom, 2 right, 3 top.
	 */
	public Path2(BaseRenderer rect,int indent,int iType){
		String rectString;
		StringBuilder builder;
		
		// The path starts at the top-left, moved down by indent when that corner is rounded (iType
		// 0 or 3). Each straight edge stops indent short of a rounded corner. Each q command puts
		// its control point on the true corner and its end indent along the next edge.
		if((iType!=2)&&(iType!=1))
			rectString = AppHelpers.appendToBuilder(AppHelpers.buildDoubleString("m ", rect.left,","),rect.top+indent,"; ");
		else
			rectString = AppHelpers.appendToBuilder(AppHelpers.buildDoubleString("m ", rect.left,","),rect.top,"; ");
		
		//to bottom left
		if((iType!=2)&&(iType!=3))
			rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",rect.left,","),rect.bottom()-indent,"; ");
		else
			rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",rect.left,","),rect.bottom(),"; ");
		
		//bottom left corner
		if((iType==0)||(iType==1)){
			builder = ContractUtils.buildConcatWithDouble(rectString, "q ", rect.left,",");
			builder.append(rect.bottom());
			AppHelpers.appendAll(builder,",",rect.left+indent,",");
			rectString = AppHelpers.appendToBuilder(builder,rect.bottom(),"; ");
		}
			
		//to bottom right
		if((iType!=0)&&(iType!=3))
			rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",rect.right()-indent,","),rect.bottom(),"; ");
		else
			rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",rect.right(),","),rect.bottom(),"; ");
		
		//bottom right corner
		if((iType==2)||(iType==1)){
			builder = ContractUtils.buildConcatWithDouble(rectString, "q ", rect.right(),",");
			builder.append(rect.bottom());
			AppHelpers.appendAll(builder,",",rect.right(),",");
			rectString = AppHelpers.appendToBuilder(builder,rect.bottom()-indent,"; ");
		}
		
		//to top right
		if((iType!=1)&&(iType!=0))
			rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",rect.right(),","),rect.top+indent,"; ");
		else
			rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",rect.right(),","),rect.top,"; ");
		
		//top right corner
		if((iType==2)||(iType==3)){
			builder = ContractUtils.buildConcatWithDouble(rectString, "q ", rect.right(),",");
			builder.append(rect.top);
			AppHelpers.appendAll(builder,",",rect.right()-indent,",");
			rectString = AppHelpers.appendToBuilder(builder,rect.top,"; ");
		}
		
		//to top left
		if((iType!=2)&&(iType!=1))
			rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",rect.left+indent,","),rect.top,"; ");
		else
			rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",rect.left,","),rect.top,"; ");
		
		//top left corner
		if((iType==0)||(iType==3)){
			builder = ContractUtils.buildConcatWithDouble(rectString, "q ", rect.left,",");
			builder.append(rect.top);
			AppHelpers.appendAll(builder,",",rect.left,",");
			rectString = AppHelpers.appendToBuilder(builder,indent+rect.top,"; ");
		}
		segments = parsePathData(rectString + "z");
	}
	
	/**
	 * Creates a rounded rectangle path with a spoke pointing
	 * towards the handle on one side.
	 * spokeType picks the side: 0 bottom, 1 left, 2 top, 3 right.
	 */
	public Path2(BaseRenderer rect,int indent,Point2 handle,int spokeType){
		// All four corners are rounded by indent. Only the edge chosen by spokeType gets a spoke,
		// a triangle whose tip sits 5 units outside the edge and whose base is twice handleSize
		// long. The outline runs down the left edge, across the bottom, up the right edge and back
		// along the top, with a corner quad between each pair of edges.
		double inset = indent;
		String rectString;
		String edgeString;
		StringBuilder corner;
		
		//m start point
		rectString = AppHelpers.appendToBuilder(AppHelpers.buildDoubleString("m ", rect.left,","),rect.top+inset,"; ");
		
		//left edge
		if(spokeType!=1)
			edgeString = AppHelpers.appendToBuilder(AppHelpers.buildDoubleString("l ", rect.left,","),rect.bottom()-inset,"; ");
		else{
			//use a smaller spoke on short rectangles
			double rectHeight = rect.height;
			if((rectHeight<20)&&(rectHeight>12))
				handleSize=3;
			
			// The handle's y is clamped into the rectangle. topy and bottomy are the nearest the
			// spoke's centre may come to the rounded corners while its whole base stays on the
			// straight edge.
			double vrel = handle.y;
			double startx = rect.left;
			double starty = rect.top + inset;
			double topy = handleSize + starty;
			double bottomy = rect.bottom()-(handleSize+indent);
			
			vrel = vrel < rect.top?rect.top:vrel;
			vrel = vrel > rect.bottom()?rect.bottom():vrel;
			
			double size = handleSize;
			StringBuilder builder;
			// There are three cases. A handle between topy and bottomy centres the spoke on it. A
			// handle above topy keeps the base at the top end of the straight edge and leans the
			// tip out to the handle, and one below bottomy does the same at the bottom end. With
			// top 0, height 100, indent 5, handleSize 5 and handle y 50: topy is 10, bottomy is
			// 90, and the points are left,45; left-5,50; left,55; left,95.
			if((vrel>=topy)&&(vrel<=bottomy)){
				builder = AppHelpers.buildDoubleString("l ", startx,",");
				builder.append(vrel-size);
				AppHelpers.appendAll(builder,";l ",startx-5,",");
				builder.append(vrel);
				AppHelpers.appendAll(builder,";l ",startx,",");
				builder.append(vrel+size);
				AppHelpers.appendAll(builder,";l ",startx,",");
			}else if(vrel<topy){
				builder = AppHelpers.buildDoubleString("l ", startx-5,",");
				builder.append(vrel);
				AppHelpers.appendAll(builder,";l ",startx,",");
				builder.append(topy+size);
				AppHelpers.appendAll(builder,";l ",startx,",");
			}else{
				builder = AppHelpers.buildDoubleString("l ", startx,",");
				builder.append(bottomy-size);
				AppHelpers.appendAll(builder,";l ",startx-5,",");
				builder.append(vrel);
				AppHelpers.appendAll(builder,";l ",startx,",");
			}
			// Every branch ends at bottomy + size, which is indent above the bottom, where the
			// bottom-left corner quad begins.
			edgeString = AppHelpers.appendToBuilder(builder,bottomy+size,";");
		}
		rectString = rectString + edgeString;
		
		//add bottom left corner
		corner = ContractUtils.buildConcatWithDouble(rectString, "q ", rect.left,",");
		corner.append(rect.bottom());
		AppHelpers.appendAll(corner,",",rect.left+inset,",");
		rectString = AppHelpers.appendToBuilder(corner,rect.bottom(),"; ");
			
		//bottom edge
		if((spokeType==0)&&!(handle.y<rect.bottom())){
			double bottomy = rect.bottom();
			double hrel = handle.x;
			// startx and endx limit where the spoke's centre may sit so its base stays clear of
			// the rounded corners. The handle's x is clamped into the rectangle first.
			double startx = rect.left + inset + handleSize;
			double endx = rect.right()-(indent+handleSize);
			
			hrel = hrel < rect.left ?rect.left:hrel;
			hrel = hrel > rect.right()?rect.right():hrel;
			
			double size = handleSize;
			StringBuilder builder;
			// This edge runs left to right, with the tip at bottom + 5. Every branch finishes at
			// endx + size, indent short of the right side. A handle outside the range puts the
			// base at the nearer end of the straight edge and leans the tip out to the handle's x.
			if((hrel>=startx)&&(hrel<=endx)){
				builder = AppHelpers.buildDoubleString("l ", hrel-size,",");
				builder.append(bottomy);
				AppHelpers.appendAll(builder,";l ",hrel,",");
				builder.append(5+bottomy);
				AppHelpers.appendAll(builder,";l ",hrel+size,",");
				builder.append(bottomy);
				AppHelpers.appendAll(builder,";l ",endx+size,",");
			}else if(hrel<startx){
				builder = AppHelpers.buildDoubleString("l ", hrel,",");
				builder.append(5+bottomy);
				AppHelpers.appendAll(builder,";l ",startx+size,",");
				builder.append(bottomy);
				AppHelpers.appendAll(builder,";l ",endx+size,",");
			}else{
				builder = AppHelpers.buildDoubleString("l ", endx-size,",");
				builder.append(bottomy);
				AppHelpers.appendAll(builder,";l ",hrel,",");
				builder.append(5+bottomy);
				AppHelpers.appendAll(builder,";l ",endx+size,",");
			}
			edgeString = AppHelpers.appendToBuilder(builder,bottomy,";");
		}
		else
			edgeString = AppHelpers.appendToBuilder(AppHelpers.buildDoubleString("l ", rect.right()-inset,","),rect.bottom(),"; ");
		rectString = rectString + edgeString;
		
		//add bottom right corner
		corner = ContractUtils.buildConcatWithDouble(rectString, "q ", rect.right(),",");
		corner.append(rect.bottom());
		AppHelpers.appendAll(corner,",",rect.right(),",");
		rectString = AppHelpers.appendToBuilder(corner,rect.bottom()-inset,"; ");
		
		//right edge
		if(spokeType!=3)
			edgeString = AppHelpers.appendToBuilder(AppHelpers.buildDoubleString("l ", rect.right(),","),rect.top+inset,"; ");
		else{
			// The right edge runs bottom to top, so the spoke points come in the reverse of the
			// left edge's order, with the tip 5 units to the right. Every branch ends at topy -
			// size, indent below the top, where the top-right corner begins.
			double vrel = handle.y;
			double startx = rect.right();
			double topy = rect.top + inset + handleSize;
			double bottomy = rect.bottom()-(indent+handleSize);
			
			vrel = vrel < rect.top?rect.top:vrel;
			vrel = vrel > rect.bottom()?rect.bottom():vrel;
			
			double size = handleSize;
			StringBuilder builder;
			if((vrel>=topy)&&(vrel<=bottomy)){
				builder = AppHelpers.buildDoubleString("l ", startx,",");
				builder.append(vrel+size);
				AppHelpers.appendAll(builder,";l ",5+startx,",");
				builder.append(vrel);
				AppHelpers.appendAll(builder,";l ",startx,",");
				builder.append(vrel-size);
				AppHelpers.appendAll(builder,";l ",startx,",");
			}else if(vrel<topy){
				builder = AppHelpers.buildDoubleString("l ", startx,",");
				builder.append(topy+size);
				AppHelpers.appendAll(builder,";l ",5+startx,",");
				builder.append(vrel);
				AppHelpers.appendAll(builder,";l ",startx,",");
			}else{
				builder = AppHelpers.buildDoubleString("l ", 5+startx,",");
				builder.append(vrel);
				AppHelpers.appendAll(builder,";l ",startx,",");
				builder.append(bottomy-size);
				AppHelpers.appendAll(builder,";l ",startx,",");
			}
			edgeString = AppHelpers.appendToBuilder(builder,topy-size,";");
		}
		rectString = rectString + edgeString;
		
		//add top right corner
		corner = ContractUtils.buildConcatWithDouble(rectString, "q ", rect.right(),",");
		corner.append(rect.top);
		AppHelpers.appendAll(corner,",",rect.right()-inset,",");
		rectString = AppHelpers.appendToBuilder(corner,rect.top,"; ");
		
		//top edge
		if((spokeType==2)&&!(handle.y>rect.top)){
			// The top spoke needs the handle level with or above the top edge. That edge runs
			// right to left with the tip at top - 5. Every branch ends at startx - size, indent in
			// from the left, where the last corner quad starts.
			double topy = rect.top;
			double hrel = handle.x;
			double startx = rect.left + inset + handleSize;
			double endx = rect.right()-(indent+handleSize);
			
			hrel = hrel < rect.left ?rect.left:hrel;
			hrel = hrel > rect.right()?rect.right():hrel;
			
			double size = handleSize;
			StringBuilder builder;
			if((hrel>=startx)&&(hrel<=endx)){
				builder = AppHelpers.buildDoubleString("l ", hrel+size,",");
				builder.append(topy);
				AppHelpers.appendAll(builder,";l ",hrel,",");
				builder.append(topy-5);
				AppHelpers.appendAll(builder,";l ",hrel-size,",");
				builder.append(topy);
				AppHelpers.appendAll(builder,";l ",startx-size,",");
			}else if(hrel<startx){
				builder = AppHelpers.buildDoubleString("l ", startx+size,",");
				builder.append(topy);
				AppHelpers.appendAll(builder,";l ",hrel,",");
				builder.append(topy-5);
				AppHelpers.appendAll(builder,";l ",startx-size,",");
			}else{
				builder = AppHelpers.buildDoubleString("l ", hrel,",");
				builder.append(topy-5);
				AppHelpers.appendAll(builder,";l ",endx-size,",");
				builder.append(topy);
				AppHelpers.appendAll(builder,";l ",startx-size,",");
			}
			edgeString = AppHelpers.appendToBuilder(builder,topy,";");
		}
		else
			edgeString = AppHelpers.appendToBuilder(AppHelpers.buildDoubleString("l ", rect.left+inset,","),rect.top,"; ");
		rectString = rectString + edgeString;
		
		//add top left corner
		corner = ContractUtils.buildConcatWithDouble(rectString, "q ", rect.left,",");
		corner.append(rect.top);
		AppHelpers.appendAll(corner,",",rect.left,",");
		// The last corner returns to the start point, top + indent on the left edge, before z
		// closes the outline. The whole string is then parsed by parsePathData.
		segments = parsePathData(AppHelpers.appendToBuilder(corner,rect.top+inset,"; ") + "z");
	}
	
	/**
	 * Creates an open path through the points passed.
	 * Chart type 1 joins the points with curves, chart type 2 with steps
	 * and any other type with straight lines.
	 * @param addclosed if false, a missing point starts a new run
	 * @param forceClosed allows curves and steps with two points or less
	 */
	public Path2(List<Point2> points,int chartType,boolean vertical,BaseRenderer boundsf,boolean addclosed,boolean forceClosed){
		// Chart paths are left open, whichever branch builds them.
		open = true;
		
		// Curves and steps need at least three points unless forceClosed is set; with fewer, the
		// polyline branch at the end is used instead.
		if((chartType==1)&&((points.size()>2)||forceClosed)){
			Point2 lastPoint = null;
			// addClosed is the inverse of the flag. When addclosed is false, an invalid point
			// (null or with a NaN coordinate) makes the next valid point start a new move, which
			// splits the series. When it is true, the path joins straight across the gap.
			boolean addClosed = !addclosed;
			boolean isFirst = true;
			
			List<PathSegment> pathSegments = new ArrayList<>();
			
			if(points.size()!=0){
				for(Point2 p:points){
					if((p!=null)&&(!Double.isNaN(p.x))&&(!Double.isNaN(p.y))){
						if(isFirst){
							pathSegments.add(new PathSegment(0,p.x,p.y));
							isFirst = false;
							lastPoint = p;
							
						}
						else if(lastPoint!=null){
							// The control points sit halfway along the axis the series advances
							// on, each level with its own end, so the curve leaves and arrives
							// flat. Horizontally, from 0,10 to 20,30 the controls are 10,10 and
							// 10,30. With vertical set, x and y swap roles.
							if(vertical)
								pathSegments.add(new CubicCurve(lastPoint.x,lastPoint.y + (p.y - lastPoint.y)/2,p.x,p.y - (p.y - lastPoint.y)/2,p.x,p.y));
							else
								pathSegments.add(new CubicCurve(lastPoint.x + (p.x - lastPoint.x)/2,lastPoint.y,p.x - (p.x - lastPoint.x)/2,p.y,p.x,p.y));
							
							lastPoint = p;
						}
					}else{
						if(addClosed){
							isFirst = true;
						}
					}
				}
			}
			segments = pathSegments;
			
		
		}else if((chartType==2)&&((points.size()>2)||forceClosed)){
			boolean addClosed = !addclosed;
			
			ArrayList<PathSegment> pathSegments = new ArrayList<>();
			
			boolean isFirst = true;
			
			int i;
			
			if(points.size()>0){
				for(i = 0;i<points.size();i++){
					Point2 p = points.get(i);
					// Only the coordinate that carries the value is checked for NaN: x when
					// vertical, y otherwise.
					if((p!=null)&&((vertical&&!Double.isNaN(p.x))||(!vertical&&!Double.isNaN(p.y)))){
						// Both branches add the segment the same way. Passing isFirst lets
						// addSmoothSegment turn the run's first segment into a move.
						if(isFirst){
							addSmoothSegment(isFirst,points,vertical,boundsf,pathSegments,i);
							isFirst = false;
						}else{
							addSmoothSegment(isFirst,points,vertical,boundsf,pathSegments,i);
						}
					}
					else{
						if(addClosed){
							isFirst = true;
						}
					}
				} 
			}
			segments = pathSegments;
		}
		else{
			// The polyline branch passes the flag inverted, so addPointList splits at invalid
			// points exactly when addclosed is false, as the other branches do. It appends to the
			// field's list and returns that same list.
			segments = addPointList(points,!addclosed);
		}		
	}
	
	public Path2(){}
	
	public Path2(ArrayList segments){
		// The list passed becomes this path's list without copying, so later changes to either are
		// seen by both. Its elements must be PathSegment instances, because the methods here cast
		// them.
		this.segments = segments;
	}
	
	/**
	 * Creates a path2 object that is a closed rectangle
	 * @param rect
	 */
	public Path2(BaseRenderer rect){
		// The rectangle becomes a single Rect2 segment, with no move or close segment, and
		// fromShape stays false.
		segments.add(new Rect2(rect));
	}
	
	/**
	 * Creates a circular path segment at (x,y) of the given size
	 */
	public Path2(double x,double y,double radius){
		segments.add(new Circle(x,y,radius));
		fromShape = true;
	}
	
	public Path2(String pointString){
		// A string holding both a comma and a semicolon is read by parsePathData; any other string
		// is read as space-separated tokens.
		segments = parsePoints(pointString);
	}
	
	public Path2(String fromPDPMML, int i){
		// The int argument only selects this overload over the String-only one and is never read.
		// The text is parsed as SVG path data.
		segments = parseSvgPath(fromPDPMML);
	}
	
	/**
	 * Creates a path from the points passed, closed if requested
	 */
	public Path2(Point2[] points,boolean closed){
		// addPoints with false skips null points and draws lines across them. Closing adds a type
		// 4 segment, which toString writes as Z.
		segments = addPoints(points,false);
		if(closed)
			segments.add(new PathSegment(4,0.0,0.0));
		else
			open = true;
	}
	
	/**
	 * Creates a path from the points passed, closed if requested
	 */
	public Path2(List<Point2> points,boolean closed){
		// Same as the array version, except that addPointList also skips points with a NaN
		// coordinate.
		segments = addPointList(points,false);
		if(closed)
			segments.add(new PathSegment(4,0.0,0.0));
		else
			open = true;
	}

	/**
	 * Creates a new path from the bounds passed with all corners
	 * rounded by the inset
	 * @param inset
	 * @param bounds
	 */
	public Path2(int inset,BaseRenderer bounds){
		segments = parsePathData(buildRectPathString(inset,bounds));
	}
	
	/**
	 * The argument is never read; the path starts with an empty segment list.
	 */
	public Path2(int unused){}
	
	/**
	 * Winding contribution of a cubic curve for a horizontal ray
	 * cast from (px,py), found by recursive subdivision
	 */
	public static int cubicCrossings(double px,double py,double x0,double y0,double cx1,double cy1,double cx2,double cy2,
			double x1,double y1,int level){
		// The ray runs from (px,py) toward increasing x. A cubic stays inside the hull of its four
		// points, so it cannot cross the ray when py is below every y, at or above every y, or
		// when every x is at or before px. Each of these cases returns 0. The strict and
		// non-strict tests make the y range half-open, so a vertex shared by two segments at the
		// ray's height is counted once.
		if((py<y0)&&(py<cy1)&&(py<cy2)&&(py<y1))
			return 0;
		if((py>=y0)&&(py>=cy1)&&(py>=cy2)&&(py>=y1))
			return 0;
		if((px>=x0)&&(px>=cx1)&&(px>=cx2)&&(px>=x1))
			return 0;
		// When all four points lie right of px, the net crossing depends only on whether the ends
		// straddle py, using the same half-open rule. It is +1 when y0 ≤ py < y1, -1 when y1 ≤ py
		// < y0, and 0 otherwise.
		if((px<x0)&&(px<cx1)&&(px<cx2)&&(px<x1)){
			if(py>=y0){
				if(py<y1)
					return 1;
			}else if(py>=y1){
				return -1;
			}
			return 0;
		}
		// Beyond level 52 the remaining piece is treated as the straight chord between its ends.
		if(level>52)
			return lineCrossings(px,py,x0,y0,x1,y1);
		
		//split the curve in half
		double ctrlMidX = (cx1+cx2)/2.0;
		double ctrlMidY = (cy1+cy2)/2.0;
		double leftCtrl1X = (x0+cx1)/2.0;
		double leftCtrl1Y = (y0+cy1)/2.0;
		double rightCtrl2X = (cx2+x1)/2.0;
		double rightCtrl2Y = (cy2+y1)/2.0;
		double leftCtrl2X = (leftCtrl1X+ctrlMidX)/2.0;
		double leftCtrl2Y = (leftCtrl1Y+ctrlMidY)/2.0;
		double rightCtrl1X = (ctrlMidX+rightCtrl2X)/2.0;
		double rightCtrl1Y = (ctrlMidY+rightCtrl2Y)/2.0;
		double midX = (leftCtrl2X+rightCtrl1X)/2.0;
		double midY = (leftCtrl2Y+rightCtrl1Y)/2.0;
		
		// With any NaN input every comparison above is false, so without this test the curve would
		// keep splitting down to the depth limit on each branch. A NaN midpoint instead ends the
		// branch with 0.
		if(Double.isNaN(midX)||Double.isNaN(midY))
			return 0;
		// The contributions of the two halves add, so crossings in opposite directions cancel and
		// the sum is the curve's net winding count.
		return cubicCrossings(px,py,x0,y0,leftCtrl1X,leftCtrl1Y,leftCtrl2X,leftCtrl2Y,midX,midY,level+1)
				+ cubicCrossings(px,py,midX,midY,rightCtrl1X,rightCtrl1Y,rightCtrl2X,rightCtrl2Y,x1,y1,level+1);
	}
	
	/**
	 * Winding contribution of a line for a horizontal ray cast from (px,py)
	 */
	public static int lineCrossings(double px,double py,double x0,double y0,double x1,double y1){
		// The same half-open rule as the curve versions applies: the segment counts only when py
		// lies in [min y, max y). A segment wholly right of px crosses the ray; one wholly at or
		// left of px does not.
		if((py<y0)&&(py<y1))
			return 0;
		if((py>=y0)&&(py>=y1))
			return 0;
		if((px>=x0)&&(px>=x1))
			return 0;
		if((px<x0)&&(px<x1))
			return y0<y1?1:-1;
		// For a segment that straddles px, the x where it meets y = py decides. For the point 5,5
		// against 0,0 → 10,10, crossX is 5, and px ≥ 5 gives 0 because the hit is not strictly to
		// the right. y0 and y1 differ here, because equal ys are caught by one of the first two
		// tests.
		double crossX = (x1-x0)*(py-y0)/(y1-y0)+x0;
		if(px>=crossX)
			return 0;
		return y0<y1?1:-1;
	}
	
	/**
	 * Winding contribution of a quadratic curve for a horizontal ray
	 * cast from (px,py), found by recursive subdivision
	 */
	public static int quadCrossings(double px,double py,double x0,double y0,double cx,double cy,double x1,double y1,int level){
		if((py<y0)&&(py<cy)&&(py<y1))
			return 0;
		if((py>=y0)&&(py>=cy)&&(py>=y1))
			return 0;
		if((px>=x0)&&(px>=cx)&&(px>=x1))
			return 0;
		if((px<x0)&&(px<cx)&&(px<x1)){
			if(py>=y0){
				if(py<y1)
					return 1;
			}else if(py>=y1){
				return -1;
			}
			return 0;
		}
		if(level>52)
			return lineCrossings(px,py,x0,y0,x1,y1);
		
		//split the curve in half
		double leftCtrlX = (x0+cx)/2.0;
		double leftCtrlY = (y0+cy)/2.0;
		double rightCtrlX = (cx+x1)/2.0;
		double rightCtrlY = (cy+y1)/2.0;
		double midX = (leftCtrlX+rightCtrlX)/2.0;
		double midY = (leftCtrlY+rightCtrlY)/2.0;
		
		if(Double.isNaN(midX)||Double.isNaN(midY))
			return 0;
		return quadCrossings(px,py,x0,y0,leftCtrlX,leftCtrlY,midX,midY,level+1)
				+ quadCrossings(px,py,midX,midY,rightCtrlX,rightCtrlY,x1,y1,level+1);
	}
	
	/**
	 * The Circle's x, y serve as the top-left of a square whose side is its radius field. The
	 * centre is x + radius/2, y + radius/2, and the allowed distance is radius/2. With x 0, y 0
	 * and radius 10, the point 9,5 is 4 from the centre 5,5 and counts as inside. The square test
	 * rejects far points before any multiplication.
	 */
	public static boolean isInCircle(double px,double py,Circle circle){
		boolean inside = false;
		if(isInRect(px,py,circle.x,circle.y,circle.radius,circle.radius)){
			double dx = Math.abs(px-(circle.radius/2.0+circle.x));
			double dy = Math.abs(py-(circle.radius/2.0+circle.y));
			double size = circle.radius;
			if(dy*dy+dx*dx<=size/2.0*(size/2.0))
				inside = true;
		}
		return inside;
	}
	
	public static boolean isInRect(double px,double py,double x,double y,double width,double height){
		// Points on any of the four edges count as inside.
		return (px>=x)&&(px<=x+width)&&(py>=y)&&(py<=y+height);
	}
	
	public static void addReversedOutline(ArrayList pathSegments1,ArrayList pathSegments2,
			ArrayList newSegments,Point2 lastPoint){
		int k;
		
		// Only a run holding a move plus at least one more segment becomes a closed band. The band
		// is the forward side, then a line across to lastPoint (already shifted to the other side
		// by the caller), then the back side in its stored reverse order, then a close segment.
		// The same segment objects are added, not copies.
		if(pathSegments1.size()>1){
			for(k = 0;k<pathSegments1.size();k++)
				newSegments.add((PathSegment)pathSegments1.get(k));
			
			newSegments.add(new PathSegment(1,lastPoint.x,lastPoint.y));
			
			//add the group of line segs that were in reverse
			for(k = 0;k<pathSegments2.size();k++)
				newSegments.add((PathSegment)pathSegments2.get(k));
			newSegments.add(new PathSegment());
		}
		
		// Both lists are cleared even when the run was too short, so a lone move never carries
		// into the next run.
		pathSegments1.clear();
		pathSegments2.clear();
	}
	
	public static void addSmoothSegment(boolean isFirst, List<Point2> points,
			boolean vertical, BaseRenderer boundsf, ArrayList pathSegments, int i) {
		
		Point2 nextPoint,p;
		
		// A null list adds nothing.
		if(points==null)
			return;
		
		// Each call adds a corner toward the previous value and a corner toward the next value.
		// For horizontal points 0,10; 20,30; 40,20 with boundsf left 0 and right 50, the calls
		// give 0,10 (a move), 10,10, 10,30, 30,30, 30,20, 50,20.
		if(points.size()>=i){
			p = points.get(i);
			
			// The series' first point starts on the near edge of boundsf, the top when vertical
			// and the left otherwise, at the point's value.
			if(i==0){
				if(vertical)
					pathSegments.add(new PathSegment(1,p.x,boundsf.top));
				else
					pathSegments.add(new PathSegment(1,boundsf.left,p.y));
					
			}else{
				// Any other point first gets a corner halfway back toward the previous point, at
				// the current value. A null previous point gives m = 0, so that corner sits on the
				// point itself.
				Point2 lastPoint = points.get(i-1);
				double m = (vertical)?(lastPoint!=null?(p.y - lastPoint.y)/2:0):(lastPoint!=null?(p.x - lastPoint.x)/2:0);
				
				if(vertical)
					pathSegments.add(new PathSegment(1,p.x,(p.y - m)));
				else
					pathSegments.add(new PathSegment(1,(p.x - m),p.y));
			}
			//the first point of a run starts a new subpath
			if(isFirst)
				((PathSegment)TextMathUtils.getFromEnd(pathSegments, 1)).type = 0;
			//point halfway to the next value
			if(i<points.size()-1){
				nextPoint = points.get(i+1);
				if(vertical){
					// A null next point adds no forward corner, so the run ends at this point's
					// back corner.
					if(nextPoint!=null)
						pathSegments.add(new PathSegment(1,p.x,p.y + (nextPoint.y - p.y)/2));
				}else{
					if(nextPoint!=null)
						pathSegments.add(new PathSegment(1,p.x + (nextPoint.x - p.x)/2,p.y));
				}
			}
			else{
				// The last point of the list extends to the far edge of boundsf, the bottom or the
				// right, so the steps end on the edge.
				if(vertical){
					pathSegments.add(new PathSegment(1,p.x,boundsf.bottom()));
				}else{
					pathSegments.add(new PathSegment(1,boundsf.right(),p.y));
					
				}					
			}
		}		
	}
	
	/**
	 * Applies x' = x·x_factor + x_offset and y' = y·y_factor + y_offset to the end point and both
	 * controls. A curve's start is the previous segment's end, so it is not stored here.
	 * arcToCubics calls this with factors 1, 1 to move curves onto the arc's centre.
	 */
	public static void scaleCubic(CubicCurve c,double x_factor, double y_factor,double x_offset,double y_offset){
		double nx;
		double ny;
		
		nx = transformCoord(c.x, c.y,x_factor,0.0,x_offset);
		ny = transformCoord(c.x, c.y,0.0,y_factor,y_offset);
		c.x = nx;
		c.y = ny;
		
		nx = transformCoord(c.control1X, c.control1Y,x_factor,0.0,x_offset);
		ny = transformCoord(c.control1X, c.control1Y,0.0,y_factor,y_offset);
		c.control1X = nx;
		c.control1Y = ny;
		
		nx = transformCoord(c.control2X, c.control2Y,x_factor,0.0,x_offset);
		ny = transformCoord(c.control2X, c.control2Y,0.0,y_factor,y_offset);
		c.control2X = nx;
		c.control2Y = ny;
	}
	
	/**
	 * Rotates the end point and both controls about the origin by the angle whose cosine and sine
	 * are passed: x' = x·cos − y·sin, y' = x·sin + y·cos.
	 */
	private static void rotateCubic(CubicCurve c,double cosPhi,double sinPhi){
		double nx = transformCoord(c.x, c.y,cosPhi,-sinPhi,0.0);
		double ny = transformCoord(c.x, c.y,sinPhi,cosPhi,0.0);
		c.x = nx;
		c.y = ny;
		nx = transformCoord(c.control1X, c.control1Y,cosPhi,-sinPhi,0.0);
		ny = transformCoord(c.control1X, c.control1Y,sinPhi,cosPhi,0.0);
		c.control1X = nx;
		c.control1Y = ny;
		nx = transformCoord(c.control2X, c.control2Y,cosPhi,-sinPhi,0.0);
		ny = transformCoord(c.control2X, c.control2Y,sinPhi,cosPhi,0.0);
		c.control2X = nx;
		c.control2Y = ny;
	}
	
	/**
	 * Any parse failure, including a null string, gives 0 instead of an exception.
	 */
	public static double parseDoubleOrZero(String s){
		try{
			return Double.parseDouble(s);
		}catch(Exception e){
			return 0.0;
		}
	}
	
	/**
	 * The vertices lie on a circle of radius r/2, one at the top (y − r/2) and the rest 60° apart;
	 * the constant is π/3, so adjx is r/4 and adjy about 0.433·r. For r = 20 the vertices relative
	 * to x, y are 0,−10; −8.66,−5; −8.66,5; 0,10; 8.66,5; 8.66,−5. The outline then returns to the
	 * top and is closed.
	 */
	public static ArrayList createHexagon(double x,double y,double r){
		ArrayList list = new ArrayList();
		double octAngle = 1.0471975511965976;
		double halfd = r/2.0;
		double adjx = Math.cos(octAngle)*halfd;
		double adjy = Math.sin(octAngle)*halfd;
		
		list.add(new PathSegment(0,x,y - halfd));
		list.add(new PathSegment(1,x - adjy,y - adjx));
		list.add(new PathSegment(1,x - adjy,y + adjx));
		list.add(new PathSegment(1,x,y + halfd));
		list.add(new PathSegment(1,x + adjy,y + adjx));
		list.add(new PathSegment(1,x + adjy,y - adjx));
		list.add(new PathSegment(1,x,y - halfd));
		list.add(new PathSegment());
		return list;
	}
	
	// returns the index just past the number starting at or after currentPos
	public static int findNumberEnd(int currentPos,final String data){
		
		boolean hasDecimal;
		
		// Spaces, commas, letters and any other non-number characters are skipped up to the first
		// digit, '.' or '-'. That first character is taken whatever it is, so a leading sign or
		// point gets through.
		while(currentPos<data.length()){
			char c = data.charAt(currentPos);				
			if(Character.isDigit(c)||((c=='.')||(c=='-')))
				break;
			else
				currentPos++;
		}
		
		hasDecimal = false;
		if((currentPos<data.length())&&(data.charAt(currentPos)=='.'))
			hasDecimal = true;
		if(currentPos<data.length())	
			currentPos++;
		
		// The number continues over digits and one '.', so "1.5.5" ends after "1.5". A '-' ends
		// it, so "10-5" gives "10" and then "-5". A lowercase 'e' is taken together with the
		// character after it, which covers "2e-3"; an uppercase 'E' ends the number. With no
		// number left, the string length is returned.
		while(currentPos<data.length()){
			char c = data.charAt(currentPos);
			if(c=='e')
				currentPos++;
			else if(!Character.isDigit(c)&&((c!='.')||hasDecimal))
				return currentPos;
			if(c=='.')
				hasDecimal = true;
			currentPos++;
		}
		return data.length();
	}
	
	/**
	 * Returns x·x_factor + y·y_factor + offset, one row of an affine transform.
	 */
	public static double transformCoord(double x, double y, double x_factor,double y_factor,double offset){
		return y_factor*y + x_factor*x + offset;
	}
	
	public static ArrayList parsePathData(String pathData){
		char command0;
		int indexBarSplit,indexCommaSplit;
		char c;
		double[] nums = new double[6];
		ArrayList segmentList = new ArrayList();
		
		//make sure that the data exists and that the format is valid starting with "m" or "M"
		if((pathData!=null)&&(pathData.length()!=0)){
			
			// The text must begin with m or M at its very first character. Leading spaces are not
			// trimmed, and any other start gives an empty list.
			command0 = pathData.charAt(0);
			if((command0!='m')&&(command0!='M')){
				return segmentList;
			}
			
			// Each command letter is followed by comma-separated numbers ending in ';'. For
			// example, "m 0,5; l 0,45; q 0,50,5,50; z" gives a move to 0,5, a line to 0,45, a quad
			// with control 0,50 ending at 5,50, and a close. After a command is read, k jumps to
			// its ';', so digits are never scanned as commands.
			for(int k = 0;k<pathData.length();k++){
				c = pathData.charAt(k);
				
				switch(c){
					case 'm':
					case 'M':{
						// The first ',' after the letter ends x, and the text after it up to ';'
						// is y; a value that fails to parse becomes 0. With no ';' after the
						// letter, indexOf gives −1, the inner loop never runs, and the command
						// adds nothing.
						indexBarSplit = pathData.indexOf(';',k);
						indexCommaSplit = pathData.indexOf(',',k);
						
						// The inner loop only looks for the first non-space character after the
						// letter; its own break stops it once the segment is added.
						for(int i = k+1;i<indexBarSplit;i++){
							if(pathData.charAt(i) != ' '){
								try{
									nums[0] = Double.parseDouble(pathData.substring(i,indexCommaSplit));
								}catch(Exception e){
									nums[0] = 0;
								}
								i = indexCommaSplit+1;
								try{
									nums[1] = Double.parseDouble(pathData.substring(i,indexBarSplit));
								}catch(Exception e){
									nums[1] = 0;
								}
								segmentList.add(new PathSegment(0,nums[0], nums[1]));
								k = indexBarSplit;
								break;
							}
						}
						break;
					}
					case 'l':
					case 'L':{
						indexBarSplit = pathData.indexOf(';',k);
						indexCommaSplit = pathData.indexOf(',',k);
						
						for(int i = k+1;i<indexBarSplit;i++){
							if(pathData.charAt(i) != ' '){
								try{
									nums[0] = Double.parseDouble(pathData.substring(i,indexCommaSplit));
								}catch(Exception e){
									nums[0] = 0;
								}
								i = indexCommaSplit+1;
								try{
									nums[1] = Double.parseDouble(pathData.substring(i,indexBarSplit));
								}catch(Exception e){
									nums[1] = 0;
								}
								segmentList.add(new PathSegment(1,nums[0], nums[1]));
								k = indexBarSplit;
								break;
							}
						}
					}
						break;
					case 'q':
					case 'Q':{
						//control point and end point
						indexBarSplit = pathData.indexOf(';',k);
						indexCommaSplit = pathData.indexOf(',',k);
						
						// The four values are control x, control y, end x and end y. Each
						// successful parse moves i past its comma and finds the next comma; the
						// last value runs from the final comma to ';'.
						for(int i = k+1;i<indexBarSplit;i++){
							if(pathData.charAt(i) != ' '){
								try{
									nums[0] = Double.parseDouble(pathData.substring(i,indexCommaSplit));
									i = indexCommaSplit+1;
									indexCommaSplit = pathData.indexOf(',',i);
								}catch(Exception e){
									nums[0] = 0;
								}
								try{
									nums[1] = Double.parseDouble(pathData.substring(i,indexCommaSplit));
									i = indexCommaSplit+1;
									indexCommaSplit = pathData.indexOf(',',i);
								}catch(Exception e){
									nums[1] = 0;
								}
								try{
									nums[2] = Double.parseDouble(pathData.substring(i,indexCommaSplit));
								}catch(Exception e){
									nums[2] = 0;
								}
								try{
									nums[3] = Double.parseDouble(pathData.substring(indexCommaSplit+1,indexBarSplit));
								}catch(Exception e){
									nums[3] = 0;
								}
								segmentList.add(new QuadCurve(nums[0], nums[1],nums[2], nums[3]));
								k = indexBarSplit;
								break;
							}	
						}
					}
					break;
					case 'c':
					case 'C':{
						//two control points and end point
						indexBarSplit = pathData.indexOf(';',k);
						indexCommaSplit = pathData.indexOf(',',k);
						
						// The six values are the first control, the second control and the end
						// point, read the same way as for q.
						for(int i = k+1;i<indexBarSplit;i++){
							if(pathData.charAt(i) != ' '){
								try{
									nums[0] = Double.parseDouble(pathData.substring(i,indexCommaSplit));
									i = indexCommaSplit+1;
									indexCommaSplit = pathData.indexOf(',',i);
								}catch(Exception e){
									nums[0] = 0;
								}
								try{
									nums[1] = Double.parseDouble(pathData.substring(i,indexCommaSplit));
									i = indexCommaSplit+1;
									indexCommaSplit = pathData.indexOf(',',i);
								}catch(Exception e){
									nums[1] = 0;
								}
								try{
									nums[2] = Double.parseDouble(pathData.substring(i,indexCommaSplit));
									i = indexCommaSplit+1;
									indexCommaSplit = pathData.indexOf(',',i);
								}catch(Exception e){
									nums[2] = 0;
								}
								try{
									nums[3] = Double.parseDouble(pathData.substring(i,indexCommaSplit));
									i = indexCommaSplit+1;
									indexCommaSplit = pathData.indexOf(',',i);
								}catch(Exception e){
									nums[3] = 0;
								}
								try{
									nums[4] = Double.parseDouble(pathData.substring(i,indexCommaSplit));
								}catch(Exception e){
									nums[4] = 0;
								}
								try{
									nums[5] = Double.parseDouble(pathData.substring(indexCommaSplit+1,indexBarSplit));
								}catch(Exception e){
									nums[5] = 0;
								}
								segmentList.add(new CubicCurve(nums[0], nums[1],nums[2], nums[3],nums[4],nums[5]));
								k = indexBarSplit;
								break;
							}	
						}
					}
					break;
					case 'z':
					case 'Z':{
						// z reads no numbers and adds a close segment where it appears.
						segmentList.add(new PathSegment());
						break;
					}
				}
			}
		}
		return segmentList;	
	}
	
	/*
	 * Parses SVG path data (the 'd' attribute) into path segments.
	 * Supports: M, L, H, V, C, S, Q, T, A, Z and their relative equivalents.
	 */
	public static ArrayList parseSvgPath(final String pathData)
	{
		ArrayList segmentList = new ArrayList();
		if ((pathData != null) && (pathData.length() != 0)) {
			// Surrounding whitespace is trimmed, and the data must then begin with a move;
			// otherwise the list stays empty.
			String d = pathData.trim();
			char first = d.charAt(0);
			if ((first != 'm') && (first != 'M')) {
				return segmentList;
			}
			
			// nums holds up to seven values of one command. The current point and the subpath
			// start are tracked so relative commands and Z can be resolved.
			double[] nums = new double[7];
			double startX = Double.NaN;
			int length = d.length();
			// true when lastCpX/lastCpY hold an absolute control point instead of an offset
			boolean absoluteControl = false;
			char currentCommand = ' ';
			double currentX = 0;
			double currentY = 0;
			double lastCpX = 0; // last control point for S and T
			double lastCpY = 0;
			double subpathX = 0; // start of the current subpath, restored by Z
			double subpathY = 0;
			int find;
			
			// Only spaces are skipped here. Other separators, such as commas, fall through to the
			// current command, whose number search passes over them; that is also how repeated
			// parameter groups without a new letter are read.
			for (int pos = 0; pos < length; pos++) {
				char current = d.charAt(pos);
				
				if (current == ' ')
					continue;
				
				// a letter starts a new command, otherwise the current command repeats
				if (Character.isLetter(current)) {
					// The index moves past the letter so the number search starts just after it. Z
					// undoes this step because it reads no numbers.
					pos++;
					currentCommand = current;
				}
				
				boolean keepControl;
				
				switch (currentCommand)
				{
					case 'A':
					case 'a':{
						// The arc parameters come in order: rx, ry, x-axis rotation, large-arc
						// flag, sweep flag, end x, end y; a flag is true when non-zero. Each
						// search starts where the previous number ended, and pos = find − 1 makes
						// the loop's increment land on the character after the last number.
						find = findNumberEnd(pos,d);
						nums[0] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[1] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[2] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[3] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[4] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[5] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[6] = parseNumber(pos,find,d);
						pos = find -1;
						
						double endX = (currentCommand == 'a') ? currentX + nums[5] : nums[5];
						double endY = (currentCommand == 'a') ? currentY + nums[6] : nums[6];
						// arcToCubics returns null for an arc that ends where it starts; nothing
						// is then added and the current point stays put. A zero radius gives a
						// single line segment to the end.
						ArrayList cubics = arcToCubics(currentX, currentY,
								nums[0], nums[1], nums[2],
								nums[3] != 0, nums[4] != 0,
								endX, endY);
						keepControl = false;
						if (cubics != null) {
							for (int ci = 0; ci < cubics.size(); ci++) {
								PathSegment cs = (PathSegment) cubics.get(ci);
								segmentList.add(cs);
								if (cs instanceof CubicCurve) keepControl = true;
							}
							currentX = endX;
							currentY = endY;
						}
						break;
					}
					case 'C':
					case 'c':{
						find = findNumberEnd(pos,d);
						nums[0] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[1] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[2] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[3] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[4] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[5] = parseNumber(pos,find,d);
						pos = find -1;
						
						// Relative values are offsets from the current point at the start of the
						// command, so all three points add currentX, currentY before the point
						// moves. lastCpX, lastCpY hold the second control as an offset from the
						// new end here, and as an absolute point in the absolute branch;
						// absoluteControl records which.
						if(currentCommand=='c'){
							segmentList.add(new CubicCurve(currentX + nums[0], currentY + nums[1],
									currentX + nums[2], currentY + nums[3],
									currentX + nums[4], currentY + nums[5]));
							currentX = currentX + nums[4];
							currentY = currentY + nums[5];
							lastCpX = nums[2] - nums[4];
							lastCpY = nums[3] - nums[5];
							absoluteControl = false;
						}
						else{
							segmentList.add(new CubicCurve(nums[0], nums[1],
									nums[2], nums[3],
									nums[4], nums[5]));
							currentX = nums[4];
							currentY = nums[5];
							lastCpX = nums[2];
							lastCpY = nums[3];
							absoluteControl = true;
						}
						keepControl = true;
						break;
					}
					case 'H':
					case 'h':{
						find = findNumberEnd(pos,d);
						nums[0] = parseNumber(pos,find,d);
						pos = find -1;
						// H changes only x; y is kept.
						if(currentCommand == 'h'){
							segmentList.add(new PathSegment(1,currentX + nums[0],currentY));
							currentX = currentX + nums[0];
						}
						else{
							segmentList.add(new PathSegment(1,nums[0],currentY));
							currentX = nums[0];
						}
						keepControl = false;
						break;
					}
					case 'L':
					case 'l':
					{
						find = findNumberEnd(pos,d);
						nums[0] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[1] = parseNumber(pos,find,d);
						pos = find -1;
						if(currentCommand == 'l'){
							segmentList.add(new PathSegment(1,currentX + nums[0],currentY + nums[1]));
							currentX = currentX + nums[0];
							currentY = currentY + nums[1];
						}
						else{
							segmentList.add(new PathSegment(1,nums[0],nums[1]));
							currentX = nums[0];
							currentY = nums[1];
						}
						keepControl = false;
						break;
					}
					case 'M':
					case 'm':
					{
						find = findNumberEnd(pos,d);
						nums[0] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[1] = parseNumber(pos,find,d);
						pos = find -1;
						// coordinates following a move are implicit line commands
						if(currentCommand == 'm'){
							segmentList.add(new PathSegment(0,currentX + nums[0],currentY + nums[1]));
							currentX = currentX + nums[0];
							currentY = currentY + nums[1];
							currentCommand = 'l';
						}
						else{
							segmentList.add(new PathSegment(0,nums[0],nums[1]));
							currentX = nums[0];
							currentY = nums[1];
							if(Double.isNaN(startX))
								startX = currentX;
							currentCommand = 'L';
						}
						subpathX = currentX;
						subpathY = currentY;
						keepControl = false;
						break;
					}
					case 'Q':
					case 'q':{
						find = findNumberEnd(pos,d);
						nums[0] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[1] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[2] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[3] = parseNumber(pos,find,d);
						pos = find -1;
						// Both branches of Q store the control as an absolute point, so
						// absoluteControl is set to true whichever case the letter has.
						if(currentCommand=='q'){
							segmentList.add(new QuadCurve(currentX + nums[0], currentY + nums[1],
									currentX + nums[2],
									currentY + nums[3]));
							lastCpX = currentX + nums[0];
							lastCpY = currentY + nums[1];
							currentX = currentX + nums[2];
							currentY = currentY + nums[3];
						}
						else{
							segmentList.add(new QuadCurve(nums[0], nums[1],
									nums[2],
									nums[3]));
							currentX = nums[2];
							currentY = nums[3];
							lastCpX = nums[0];
							lastCpY = nums[1];
						}
						keepControl = true;
						absoluteControl = true;
						break;
					}
					case 'S':
					case 's':{
						find = findNumberEnd(pos,d);
						nums[0] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[1] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[2] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[3] = parseNumber(pos,find,d);
						pos = find -1;
						if(currentCommand=='s'){
							// The first control is the previous second control reflected through
							// the current point: 2·current − control when stored as a point, or
							// current − offset when stored as an offset. For example, after a C
							// ending at 10,10 with second control 8,6, S starts with control
							// 12,14. After a non-curve command the offset is 0, so the control is
							// the current point.
							if (absoluteControl)
								segmentList.add(new CubicCurve(currentX - lastCpX + currentX, currentY - lastCpY + currentY,
										currentX + nums[0], currentY + nums[1],
										currentX + nums[2], currentY + nums[3]));
							else
								segmentList.add(new CubicCurve(currentX - lastCpX, currentY - lastCpY,
										currentX + nums[0], currentY + nums[1],
										currentX + nums[2], currentY + nums[3]));
							currentX = currentX + nums[2];
							currentY = currentY + nums[3];
							// The new second control is stored as an offset from the end: nums[0]
							// − nums[2] for relative input, and nums[0] − currentX after the move
							// for absolute input.
							lastCpX = nums[0] - nums[2];
							lastCpY = nums[1] - nums[3];
							absoluteControl = false;
						}
						else{
							if (absoluteControl)
								segmentList.add(new CubicCurve(currentX - lastCpX + currentX, currentY - lastCpY + currentY,
										nums[0], nums[1],
										nums[2], nums[3]));
							else
								segmentList.add(new CubicCurve(currentX - lastCpX, currentY - lastCpY,
										nums[0], nums[1],
										nums[2], nums[3]));
							currentX = nums[2];
							currentY = nums[3];
							lastCpX = nums[0] - currentX;
							lastCpY = nums[1] - currentY;
							absoluteControl = false;
						}
						keepControl = true;
						break;
					}
					case 'T':
					case 't':{
						find = findNumberEnd(pos,d);
						nums[0] = parseNumber(pos,find,d);
						find = findNumberEnd(pos=find,d);
						nums[1] = parseNumber(pos,find,d);
						pos = find -1;
						
						// The implied quad control is the previous control reflected through the
						// current point, worked out as for S. It is then kept as an absolute point
						// so a following T can reflect it again.
						if (absoluteControl) {
							lastCpX = currentX - lastCpX + currentX;
							lastCpY = currentY - lastCpY + currentY;
						} else {
							lastCpX = currentX - lastCpX;
							lastCpY = currentY - lastCpY;
						}
						absoluteControl = true;
						if(currentCommand=='t'){
							segmentList.add(new QuadCurve(lastCpX, lastCpY,
									currentX + nums[0],
									currentY + nums[1]));
							currentX = currentX + nums[0];
							currentY = currentY + nums[1];
						}
						else{
							segmentList.add(new QuadCurve(lastCpX, lastCpY,
									nums[0],
									nums[1]));
							currentX = nums[0];
							currentY = nums[1];
						}
						keepControl = true;
						break;
					}
					case 'V':
					case 'v':
					{
						find = findNumberEnd(pos,d);
						nums[0] = parseNumber(pos,find,d);
						pos = find -1;
						// V changes only y; x is kept.
						if(currentCommand == 'v'){
							segmentList.add(new PathSegment(1,currentX,currentY + nums[0]));
							currentY = currentY + nums[0];
						}
						else{
							segmentList.add(new PathSegment(1,currentX,nums[0]));
							currentY = nums[0];
						}
						keepControl = false;
						break;
					}
					case 'Z':	
					case 'z':{
						segmentList.add(new PathSegment());
						// step back over the letter skip so the next character is read
						if (Character.isLetter(current))
							pos--;
						currentX = subpathX;
						currentY = subpathY;
						keepControl = false;
						break;
					}
					// An unknown letter adds nothing. Since pos has already moved past the letter,
					// the character after it is not examined.
					default:
						keepControl = false;
						break;
				}
				// Commands that produce no curve reset the stored control to a zero offset, so an
				// S or T after them takes the current point as its first control.
				if (!keepControl) {
					lastCpX = 0;
					lastCpY = 0;
					absoluteControl = false;
				}
			}
		}
		return segmentList;
	}
	
	/*
	 * Converts an SVG arc to one or more cubic Bezier curves.
	 */
	public static ArrayList arcToCubics(double x1, double y1,
			double rx, double ry,
			double xAxisRotation,
			boolean largeArc, boolean sweep,
			double x2, double y2)
	{
		ArrayList cubics = new ArrayList();

		// Degenerate: coincident endpoints
		if (x1 == x2 && y1 == y2) {
			return null;
		}

		// Degenerate: zero radius -> straight line
		if (rx == 0 || ry == 0) {
			// This case returns a line, not a curve, so callers must accept plain PathSegments in
			// the result.
			cubics.add(new PathSegment(1,x2, y2));
			return cubics;
		}

		rx = Math.abs(rx);
		ry = Math.abs(ry);

		// Convert angle to radians
		float phi = (float) Math.toRadians(xAxisRotation % 360);
		double cosPhi = Math.cos(phi);
		double sinPhi = Math.sin(phi);

		// Step 1: Compute (x1', y1') - midpoint in rotated coords
		double dx = (x1 - x2) / 2.0;
		double dy = (y1 - y2) / 2.0;
		// x1p, y1p is half the chord from end to start, rotated into the ellipse's own axes. The
		// later steps can then treat the ellipse as unrotated and placed around the chord's
		// midpoint.
		double x1p = cosPhi * dx + sinPhi * dy;
		double y1p = -sinPhi * dx + cosPhi * dy;

		// Step 2: Correct out-of-range radii
		double rxSq = rx * rx;
		double rySq = ry * ry;
		double x1pSq = x1p * x1p;
		double y1pSq = y1p * y1p;

		// A lambda above 1 means the radii are too small for the ellipse to reach both ends. Both
		// radii grow by sqrt(lambda), which puts the ends exactly on the ellipse. For example, rx
		// = ry = 1 across a chord of 4 gives lambda 4 and radii of 2.
		double lambda = x1pSq / rxSq + y1pSq / rySq;
		if (lambda > 1.0) {
			double s = (float) Math.sqrt(lambda);
			rx *= s;
			ry *= s;
			rxSq = rx * rx;
			rySq = ry * ry;
		}

		// Step 3: Compute center (cx', cy')
		double sign = (largeArc == sweep) ? -1.0 : 1.0;
		// The denominator is zero only when x1p and y1p are both zero, which the coincident-ends
		// test has already excluded. After the radius correction, rounding can push the numerator
		// slightly below zero, so it is clamped at 0.
		double sq = (rxSq * rySq - rxSq * y1pSq - rySq * x1pSq) / (rxSq * y1pSq + rySq * x1pSq);
		if (sq < 0) sq = 0;
		double coef = sign * Math.sqrt(sq);

		double cxp = coef * (rx * y1p / ry);
		double cyp = coef * (-(ry * x1p / rx));

		// Step 4: Compute center (cx, cy)
		double cx = cosPhi * cxp - sinPhi * cyp + (x1 + x2) / 2.0;
		double cy = sinPhi * cxp + cosPhi * cyp + (y1 + y2) / 2.0;

		// Step 5: Compute start angle and sweep angle
		double ux = (x1p - cxp) / rx;
		// u and v are the unit-circle directions from the centre to the start and to the end.
		// theta0 is u's angle from the x axis, signed by uy; dTheta is the angle from u to v,
		// signed by their cross product.
		double uy = (y1p - cyp) / ry;
		double vx = (-x1p - cxp) / rx;
		double vy = (-y1p - cyp) / ry;

		double n = Math.sqrt(ux * ux + uy * uy);
		double p = ux; // dot(u, [1,0]) = ux
		double theta0 = Math.toDegrees((uy < 0 ? -1 : 1) * Math.acos(p / n));

		n = Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy));
		p = ux * vx + uy * vy;
		double dTheta = Math.toDegrees((ux * vy - uy * vx < 0 ? -1 : 1) * Math.acos(p / n));

		// The sweep flag fixes the direction: without it dTheta is made negative, with it
		// positive, by shifting it 360° the other way.
		if (!sweep && dTheta > 0) {
			dTheta -= 360.0;
		} else if (sweep && dTheta < 0) {
			dTheta += 360.0;
		}

		// Normalize angles
		theta0 = theta0 % 360;
		dTheta = dTheta % 360;

		// Step 6: Approximate arc with cubic Bezier curves
		// Split into segments of at most 90 degrees
		int numSegments = (int) Math.ceil(Math.abs(dTheta) / 90.0);
		theta0 = Math.toRadians(theta0);
		dTheta = Math.toRadians(dTheta);

		// For example, 180° gives two pieces of 90°, and 200° gives three pieces of about 66.7°.
		double segAngle = dTheta / numSegments;

		// Control point factor: 4/3 * tan(segAngle/4)
		double halfSeg = segAngle / 2.0;
		// sin(h)/(1 + cos(h)) equals tan(h/2), so with h = segAngle/2 this is the factor named
		// above; a 90° piece gives about 0.5523.
		double tanHalf = Math.sin(halfSeg) * 1.3333333333333333 / (Math.cos(halfSeg) + 1.0);

		double[] nums = new double[6];
		
		CubicCurve[] crr = new CubicCurve[numSegments];
		
		for (int s = 0; s < numSegments; s++) {
			// Each piece is first built on the unit circle, with its ends at angles theta and
			// theta + segAngle. Its controls lie on the tangents at those ends, tanHalf along
			// them.
			double theta = theta0 + s * segAngle;
			double cosTheta = Math.cos(theta);
			double sinTheta = Math.sin(theta);
			double cosTheta2 = Math.cos(theta + segAngle);
			double sinTheta2 = Math.sin(theta + segAngle);
			
			// first control point
			nums[0] = cosTheta - tanHalf * sinTheta;
			nums[1] = cosTheta * tanHalf + sinTheta;
			// second control point
			nums[2] = (cosTheta2 + tanHalf * sinTheta2);
			nums[3] = (sinTheta2 - tanHalf * cosTheta2);
			// end point of unit-circle segment
			nums[4] = cosTheta2;
			nums[5] = sinTheta2;

			crr[s] = new CubicCurve(nums[0], nums[1], nums[2], nums[3], cosTheta2, sinTheta2);
		}
		
		for (int s = 0; s < numSegments; s++) {
			CubicCurve c = crr[s];
			// The unit-circle pieces are stretched to the radii, then rotated by the axis
			// rotation, then moved to the centre. This order keeps the ellipse's axes along the
			// rotated directions. Each piece starts where the previous one ends, and the first
			// starts at the current point.
			scaleCubic(c, rx, ry, 0, 0);
			rotateCubic(c, cosPhi, sinPhi);
			scaleCubic(c, 1, 1, cx, cy);
			cubics.add(c);
		}
		
		for (int i = 0; i < numSegments; i += 6) {
		}
		
		return cubics;
	}
	
	public static ArrayList parsePoints(String pointString){
		// Text holding both a comma and a semicolon is taken as the command-string form and read
		// by parsePathData.
		if((pointString.indexOf(",")!=-1)&&(pointString.indexOf(";")!=-1))
			return parsePathData(pointString);
		
		ArrayList pointList = new ArrayList();
		// Otherwise the text is split on single spaces. A run of spaces gives empty tokens, which
		// fall to the default and are skipped, like unknown tokens and stray numbers. For example,
		// "M 0 0 L 10 0 Z" gives a move, a line and a close.
		String[] vals = pointString.split(" ");
		String c;
		for(int i = 0;i<vals.length;i++){
			c = vals[i];
			switch(c){
				case "C":{
					// Each command reads a fixed number of following tokens: C six, E three for a
					// Circle, L and M two, Q four, R four for a Rect2. A value that does not parse
					// becomes 0, but running out of tokens throws ArrayIndexOutOfBoundsException.
					pointList.add(new CubicCurve(
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i])));
					break;
				}
				case "E":{
					pointList.add(new Circle(
							parseDoubleOrZero(vals[i+1]),
							parseDoubleOrZero(vals[i+2]),
							parseDoubleOrZero(vals[i+3])));
					// E reads by offset and then skips its three values at once, which has the
					// same effect as the ++i reads of the other commands.
					i += 3;
					break;
				}
				case "L":{
					pointList.add(new PathSegment(1,
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i])));
					break;
				}
				case "M":{
					pointList.add(new PathSegment(0,
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i])));
					break;
				}
				case "Q":{
					pointList.add(new QuadCurve(
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i])));
					break;
				}
				case "R":{
					pointList.add(new Rect2(
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i]),
							parseDoubleOrZero(vals[++i])));
					break;
				}
				case "Z":{
					pointList.add(new PathSegment(4,0.0,0.0));
					break;
				}
				default:
					break;
			}
		}
		return pointList;
	}
	
	public static Path2 fromPathString(String pathData){

		// Returns null, not an empty path, when the SVG data gives no segments. That includes null
		// or empty text and text that does not begin with a move.
		Path2 path = null;
		
		ArrayList segmentList = parseSvgPath(pathData);		

		if(segmentList.size()>0){
			path = new Path2(segmentList);
		}
		return path;

	}
				
	/**
	 * The angle is given in degrees. x is h_center plus radius·cos(angle), and y comes from
	 * TextMathUtils.sinScaleAdd using the radian angle, the radius and v_center.
	 */
	public static Point2 angleToPoint(double h_center,double v_center,double radius,double angle){
		double x,y;
		
		angle = angle*Math.PI/180.0;
		x = h_center + radius*Math.cos(angle);
		y = TextMathUtils.sinScaleAdd(angle,radius,v_center);
		return new Point2(x,y);
	}
	
	/**
	 * Works as angleToPoint, with the centre taken from the middle of bounds1.
	 */
	public static Point2 angleToPointInRect(double radius,double angle,BaseRenderer bounds1){
		double x,y;
		double centerX = bounds1.centerX();
		angle = angle*Math.PI/180.0;
		x = centerX + radius*Math.cos(angle);
		y = TextMathUtils.sinScaleAdd(angle,radius,bounds1.centerY());
		return new Point2(x,y);
	}
	
	//create the path by grabbing the top left of the bounds
	//and then work the perimeter by left right up and down
	
	public static String buildRectPathString(int indent,BaseRenderer bounds){
		double inset = indent;
		StringBuilder corner;
		String rectString = AppHelpers.appendToBuilder(AppHelpers.buildDoubleString("m ", bounds.left,","),bounds.top+inset,"; ");
		
		//to bottom left
		rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",bounds.left,","),bounds.bottom()-inset,"; ");
		
		//add bottom left corner
		corner = ContractUtils.buildConcatWithDouble(rectString, "q ", bounds.left,",");
		corner.append(bounds.bottom());
		AppHelpers.appendAll(corner,",",bounds.left + inset,",");
		rectString = AppHelpers.appendToBuilder(corner,bounds.bottom(),"; ");
			
		//to bottom right
		rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",bounds.right()-inset,","),bounds.bottom(),"; ");
		
		//add bottom right corner
		corner = ContractUtils.buildConcatWithDouble(rectString, "q ", bounds.right(),",");
		corner.append(bounds.bottom());
		AppHelpers.appendAll(corner,",",bounds.right(),",");
		rectString = AppHelpers.appendToBuilder(corner,bounds.bottom()-inset,"; ");
		
		//to top right
		rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",bounds.right(),","),bounds.top+inset,"; ");
		
		//add top right corner
		corner = ContractUtils.buildConcatWithDouble(rectString, "q ", bounds.right(),",");
		corner.append(bounds.top);
		AppHelpers.appendAll(corner,",",bounds.right()-inset,",");
		rectString = AppHelpers.appendToBuilder(corner,bounds.top,"; ");
		
		//to top left
		rectString = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(rectString, "l ",bounds.left+inset,","),bounds.top,"; ");
		
		//add top left corner
		corner = ContractUtils.buildConcatWithDouble(rectString, "q ", bounds.left,",");
		corner.append(bounds.top);
		AppHelpers.appendAll(corner,",",bounds.left,",");
		return AppHelpers.appendToBuilder(corner,inset+bounds.top,"; ") + "z";
	}
	
	public static ArrayList createDiamond(double x,double y,double r){
		ArrayList list = new ArrayList();
		// The vertices lie r/2 from x, y along each axis. The outline starts at the left point,
		// goes to y + r/2, then right, then y − r/2, back to the left point, and is closed.
		double halfd = r/2.0;
		list.add(new PathSegment(0,x-halfd,y));
		list.add(new PathSegment(1,x,y+halfd));
		list.add(new PathSegment(1,x+halfd,y));
		list.add(new PathSegment(1,x,y-halfd));
		list.add(new PathSegment(1,x-halfd,y));
		list.add(new PathSegment());
		return list;
	}
	
	/** An upward triangle r wide and r high, centred on x, y. */
	public static ArrayList createTriangle(double x,double y,double r){
		ArrayList list = new ArrayList();
		double halfd = r/2.0;
		list.add(new PathSegment(0,x,y-halfd));
		list.add(new PathSegment(1,x+halfd,y+halfd));
		list.add(new PathSegment(1,x-halfd,y+halfd));
		list.add(new PathSegment(1,x,y-halfd));
		list.add(new PathSegment());
		return list;
	}

	/**
	 * Turns a series of values into the corner points of a step line,
	 * starting and ending on the edges of the bounds.
	 * @param inverted starts at the bottom (vertical) or right edge instead of the top or left edge
	 */
	public static Point2[] toStepPoints(Point2[] points,boolean vertical,BaseRenderer bounds,boolean inverted){
		// The array holds two entries per value: one edge start, two corners for each later value,
		// and one edge end, so 1 + 2(n − 1) + 1 = 2n. With a single value only the edge start is
		// set and the second slot stays null. With null bounds every slot stays null.
		Point2[] stepPoints = new Point2[points.length*2];
		if((bounds!=null)&&(points.length!=0)){
			if(vertical){
				if(inverted)
					stepPoints[0] = new Point2(points[0].x,bounds.bottom());
				else
					stepPoints[0] = new Point2(points[0].x,bounds.top);
			}else if(inverted){
				stepPoints[0] = new Point2(bounds.right(),points[0].y);
			}else{
				stepPoints[0] = new Point2(bounds.left,points[0].y);
			}
			
			// For example, horizontal and not inverted, values 0,10 and 20,30 with bounds left 0
			// and right 50 give 0,10; 10,10; 10,30; 50,30, a step at the midpoint x of 10.
			int index = 1;
			for(int i = 1;i<points.length;i++){
				Point2 previous = points[i-1];
				if(vertical){
					// The step between two values sits halfway between them along the advancing
					// axis: the previous value runs to the midpoint, and the new value starts
					// there.
					double half = (points[i].y - previous.y)/2.0;
					stepPoints[index] = new Point2(previous.x,previous.y + half);
					stepPoints[index+1] = new Point2(points[i].x,points[i].y - half);
				}else{
					double half = (points[i].x - previous.x)/2.0;
					stepPoints[index] = new Point2(previous.x + half,previous.y);
					stepPoints[index+1] = new Point2(points[i].x - half,points[i].y);
				}
				if(i==points.length-1){
					//end against the opposite edge of the bounds
					if(vertical)
						stepPoints[index+2] = new Point2(points[i].x,inverted?bounds.top:bounds.bottom());
					else
						stepPoints[index+2] = new Point2(inverted?bounds.left:bounds.right(),points[i].y);
					index += 3;
				}else{
					index += 2;
				}
			}
		}
		return stepPoints;
	}
	
	public static double parseNumber(int pos,int find, String data){
		// The start is found again by the rule findNumberEnd uses, and the text from there to find
		// is parsed. With no number left, NaN is returned, so a command cut short gets NaN
		// coordinates. A number that fails to parse gives 0.
		double retval = Double.NaN;
		int i;
		String numString;
		char c;
		
		for(i = pos;i<data.length();i++){
			c = data.charAt(i);
			if(Character.isDigit(c)||(c=='.')||(c=='-')){
				retval = 0;
				try{
					numString = data.substring(i,find);
					retval = Double.parseDouble(numString);
				}
				// a malformed number counts as 0
				catch (Exception e){
				}
				break;
			}
		}
		return retval;
	}
	
	public void scale(int scaleOriginX,int scaleOriginY,double scaleAmount){
		int i;
		int size = segments.size();
		// Each segment's own scale method is given the origin and the amount. The cache is dropped
		// so the next getBounds recomputes it.
		for(i=0;i<size;i++)
			segments.get(i).scale(scaleOriginX,scaleOriginY,scaleAmount);
		bounds = null;
	}
	
	/**
	 * Scales and moves this path so that its bounds match the rectangle passed
	 * @param newBounds
	 */
	public void stretchTo(BaseRenderer newBounds){
		BaseRenderer b;
		double x_scale,y_scale,x_offset,y_offset;
		
		// A zero width or height is replaced by 1 so the scale factors never divide by zero.
		b = this.getBounds();
		if(b.width==0)
			b.width = 1;
		if(b.height==0)
			b.height = 1;
		x_scale = newBounds.width/b.width;
		y_scale = newBounds.height/b.height;
		x_offset = newBounds.left-b.left;
		y_offset = newBounds.top-b.top;
		
		// Each coordinate keeps its fraction of the old box. newLeft works out to newBounds.left,
		// so x maps to newBounds.left + (x − b.left)·x_scale. For example, an old box 10,10,20,20
		// stretched to 0,0,40,40 sends x 30 to 40. Rect sizes scale on each axis, while a circle's
		// radius follows x_scale only.
		for(PathSegment segment:segments){
			double newLeft = b.left + x_offset;
			segment.x = (segment.x - b.left) * x_scale + newLeft;
			double newTop = b.top + y_offset;
			segment.y = (segment.y - b.top) * y_scale + newTop;
			
			if(segment instanceof Rect2){
				Rect2 rect = (Rect2)segment;
				rect.width *= x_scale;
				rect.height *= y_scale;
			}else if(segment instanceof QuadCurve){
				QuadCurve quad = (QuadCurve)segment;
				quad.controlX = (quad.controlX - b.left) * x_scale + newLeft;
				quad.controlY = (quad.controlY - b.top) * y_scale + newTop;
			}else if(segment instanceof CubicCurve){
				CubicCurve cubic = (CubicCurve)segment;
				cubic.control1X = (cubic.control1X - b.left) * x_scale + newLeft;
				cubic.control1Y = (cubic.control1Y - b.top) * y_scale + newTop;
				cubic.control2X = (cubic.control2X - b.left) * x_scale + newLeft;
				cubic.control2Y = (cubic.control2Y - b.top) * y_scale + newTop;
			}else if(segment instanceof Circle){
				((Circle)segment).radius *= x_scale;
			}
		}
		// The cache is cleared and rebuilt from the moved points.
		bounds = null;
		getBounds();
	}
	
	/**
	 * Scales this path uniformly by the smaller of the width and height
	 * ratios and centers it in the bounds passed
	 * @param newBounds
	 */
	public void fitTo(BaseRenderer newBounds,int minWidth,int minHeight){
		BaseRenderer b;
		double scale,x_offset,y_offset,xt_offset,yt_offset;
		
		b = this.getBounds();
		if(b.width==0)
			b.width = 1;
		if(b.height==0)
			b.height = 1;
		
		// The scale is the smaller of newBounds.width/minWidth and newBounds.height/minHeight. It
		// depends on the minimum sizes passed, not on the path's current size.
		scale = (newBounds.width/minWidth);
		scale = (newBounds.height/minHeight) < scale?newBounds.height/minHeight:scale;
		
		// The scaled path is centred, with half the unused room on each side. For example,
		// newBounds 0,0,100,50 with minimums 20 by 20 gives scale 2.5, and a path box 0,0,20,10
		// becomes 50 by 25 placed at 25, 12.5.
		xt_offset = (newBounds.width - b.width*scale)/2;
		yt_offset = (newBounds.height - b.height*scale)/2;
		
		x_offset = newBounds.left+xt_offset-b.left;
		y_offset = newBounds.top+yt_offset-b.top;
		
		for(PathSegment segment:segments){
			double newLeft = b.left + x_offset;
			segment.x = (segment.x - b.left) * scale + newLeft;
			double newTop = b.top + y_offset;
			segment.y = (segment.y - b.top) * scale + newTop;
			
			if(segment instanceof Rect2){
				Rect2 rect = (Rect2)segment;
				rect.width *= scale;
				rect.height *= scale;
			}else if(segment instanceof QuadCurve){
				QuadCurve quad = (QuadCurve)segment;
				quad.controlX = (quad.controlX - b.left) * scale + newLeft;
				quad.controlY = (quad.controlY - b.top) * scale + newTop;
			}else if(segment instanceof CubicCurve){
				CubicCurve cubic = (CubicCurve)segment;
				cubic.control1X = (cubic.control1X - b.left) * scale + newLeft;
				cubic.control1Y = (cubic.control1Y - b.top) * scale + newTop;
				cubic.control2X = (cubic.control2X - b.left) * scale + newLeft;
				cubic.control2Y = (cubic.control2Y - b.top) * scale + newTop;
			}else if(segment instanceof Circle){
				((Circle)segment).radius *= scale;
			}
		}
		bounds = null;
		getBounds();
	}
	
	public void translateBy(double x,double y){
		int size = segments.size();
		for(int i = 0;i<size;i++){
			// Each segment moves itself; the cache is cleared after all have moved.
			segments.get(i).translate(x,y);
		}
		bounds = null;
	}
	
	/**
	 * Appends without clearing bounds, so a box cached before the call leaves out the new segment
	 * until bounds is set to null.
	 */
	public void addSegment(PathSegment pathSegment){
		segments.add(pathSegment);
	}
	
	public Path2 copy(){
		// Segments and the cached box are deep-copied through their copy methods. handleSize,
		// dirty, extraBounds and lastBounds are not carried over.
		Path2 path = new Path2();
		path.open = open;
		path.fromShape = fromShape;
		// new Path2() starts with an empty list, so the copies are appended to it.
		for(PathSegment s:segments){
			path.segments.add(s.copy());
		}
		if(bounds!=null){
			path.bounds = bounds.copy();
		}
		return path;
	}
	
	public void reset(){
		
		// Empties the list and then drops it; after this, getBounds gives the 0,0,1,1 fallback.
		if(segments!=null){
			if(segments.size()>0)
				segments.clear();
		}
		segments = null;
		bounds = null;
		extraBounds = null;
		lastBounds = null;    
		
	}
	
	/**
	 * Returns the bounds of the path, computing and caching them if needed
	 */
	public BaseRenderer getBounds(){
		
		// A cached box is returned as the stored object itself; only a fresh computation hands
		// back a copy.
		if(bounds!=null)
			return bounds;
		
		if(segments!=null){
			double right = -Double.MAX_VALUE;
			double left = Double.MAX_VALUE;
			double top = Double.MAX_VALUE;
			double bottom = -Double.MAX_VALUE;
		
			// Close segments (type 4) are skipped. Curves count only by their end points, so
			// controls that bulge past those ends lie outside the box.
			for(PathSegment segment:segments){
				int type = segment.type;
				
				//move, line, quad, cubic, rect and circle segments have an anchor point
				if((type==0)||(type==1)||(type==2)||(type==3)||(type==5)||(type==6)){
					double x = segment.x;
					if(x < left){
						left = x;
					}
					if(x > right){
						right = x;
					}
					double y = segment.y;
					if(y < top){
						top = y;
					}
					if(y > bottom){
						bottom = y;
					}
				}
				if((type!=5)&&(type!=6))
					continue;
				
				//rects and circles also extend to their far corner
				double endX,endY;
				if(type==5){
					Rect2 rectr = (Rect2)segment;
					endX = rectr.x + rectr.width;
					endY = rectr.y + rectr.height;
				}
				else{
					// As in isInCircle, the circle's radius field is the side of its box measured
					// from x, y.
					Circle circr = (Circle)segment;
					endX = circr.x + circr.radius;
					endY = circr.radius + circr.y;
				}
				if(endX < left){
					left = endX;
				}
				if(endX > right){
					right = endX;
				}
				if(endY < top){
					top = endY;
				}
				if(endY > bottom){
					bottom = endY;
				}
			}
			
			// With no anchored segments the extremes keep their starting values, so left is
			// Double.MAX_VALUE and the width is negative infinity.
			return (bounds = new BaseRenderer(left,top,right - left,bottom - top)).copy();
		}
		return (bounds = new BaseRenderer(0,0,1,1)).copy();
	}
	
	/**
	 * Returns the outline of the path offset by 3 units
	 * from the original line in both directions
	 * @return
	 */
	public Path2 createOutline(){
		
		// The band is made by shifting points diagonally, +3 in both x and y for the forward side
		// and −3 for the return side, rather than along the line's normal. Only move, line, quad
		// and cubic segments count; rects, circles and closes are skipped.
		Point2 lastPoint = new Point2(0,0);
		double explodePixels = 3.0;
		ArrayList pathSegments1 = new ArrayList();
		ArrayList pathSegments2 = new ArrayList();
		CubicCurve ccurve;
		QuadCurve qcurve;
		ArrayList newSegments = new ArrayList();
		
		for(int j = 0;j<segments.size();j++){
			
			PathSegment segment = segments.get(j);
			// The return side is built by inserting at the front, each segment ending at the
			// previous point, so it reads from the last point back to the first. On the way back a
			// cubic's two controls are swapped.
			int type = segment.type;
			
			// A new move first closes the previous run: the run's last point is shifted to the
			// return side and passed, with both lists, to addReversedOutline.
			if(type==0){ 
				if(pathSegments1.size()>0){
					lastPoint.x += -explodePixels;
					lastPoint.y += -explodePixels;
					addReversedOutline(pathSegments1, pathSegments2, newSegments, lastPoint);
				}
				
				lastPoint.x = segment.x;
				lastPoint.y = segment.y;
				
				pathSegments1.add(new PathSegment(0,lastPoint.x+explodePixels, lastPoint.y+explodePixels));
			}else if(type==1){
				//add a line with x2y2 and x1y1 at end and first
				pathSegments2.add(0,new PathSegment(1,lastPoint.x+-explodePixels, lastPoint.y+-explodePixels));
				lastPoint.x = segment.x;
				lastPoint.y = segment.y;
				pathSegments1.add(new PathSegment(1,lastPoint.x+explodePixels, lastPoint.y+explodePixels));
			}else if(type==2){
				qcurve = (QuadCurve)segment;
				pathSegments2.add(0, new QuadCurve(qcurve.controlX+-explodePixels,qcurve.controlY+-explodePixels,lastPoint.x+-explodePixels, lastPoint.y+-explodePixels));
				lastPoint.x = segment.x;
				lastPoint.y = segment.y;
				pathSegments1.add(new QuadCurve(qcurve.controlX+explodePixels,qcurve.controlY+explodePixels,lastPoint.x+explodePixels, lastPoint.y+explodePixels));
			}else if(type==3){
				ccurve = (CubicCurve)segment;
				pathSegments2.add(0,new CubicCurve(ccurve.control2X+-explodePixels,ccurve.control2Y+-explodePixels,ccurve.control1X+-explodePixels,ccurve.control1Y+-explodePixels,lastPoint.x+-explodePixels, lastPoint.y+-explodePixels));
				lastPoint.x = segment.x;
				lastPoint.y = segment.y;
				pathSegments1.add(new CubicCurve(ccurve.control1X+explodePixels,ccurve.control1Y+explodePixels,ccurve.control2X+explodePixels,ccurve.control2Y+explodePixels,lastPoint.x+explodePixels, lastPoint.y+explodePixels));
			}			
		}		
		lastPoint.x += -explodePixels;
		lastPoint.y += -explodePixels;
		addReversedOutline(pathSegments1,pathSegments2,newSegments,lastPoint);
		return new Path2(newSegments);		
	}
	
	public PathSegment getSegment(int index){
		PathSegment returnSegment = null;
		// An out-of-range index gives null instead of throwing.
		if((index>=0)&&(index<segments.size()))
			returnSegment = segments.get(index);
		return returnSegment;
	}
	
	/**
	 * Adds a list of points to the path
	 * @param pts
	 */
	public List addPoints(Point2[] pts,boolean addclosed) {
		// Appends to the existing segments and returns that same list. A null point with addclosed
		// set adds a close segment (if any segment exists) and makes the next point a move.
		// Without addclosed, nulls are skipped and lines continue across them. NaN coordinates are
		// not checked here.
		int i;
		
		if(pts.length>0){
			boolean isfirst = true;
			
			for(i=0;i<pts.length;i++){
				//make sure the point exists and if it is the first
				//add a move and for all others add just linetos
				if(pts[i]!=null){
					if(isfirst){
						isfirst = false;
						segments.add(new PathSegment(0,pts[i].x,pts[i].y));
					}
					else
						segments.add(new PathSegment(1,pts[i].x,pts[i].y));
				}else{
					if(addclosed){
						if(segments.size()>0)
							segments.add(new PathSegment());
						isfirst = true;
					}
				}
				
			}
		}
		return segments;
	}
	
	public List addPointList(List<Point2> pts,boolean addclosed) {
		// Works like addPoints, but a point with a NaN coordinate also counts as a gap. A gap with
		// addclosed set only starts a new move and adds no close segment.
		if(pts.size()>0){
			boolean isfirst = true;
			for(Point2 p:pts){
				//make sure the point exists and if it is the first
				//add a move and for all others add just linetos
				if((p!=null)&&(!Double.isNaN(p.x))&&(!Double.isNaN(p.y))){
					if(isfirst){
						isfirst = false;
						segments.add(new PathSegment(0,p.x,p.y));
					}
					else
						segments.add(new PathSegment(1,p.x,p.y));
				}
				else{
					if(addclosed){
						isfirst = true;
					}
				}
			}
		}
		return segments;
	}
	
	@Override
	public String toString(){
		// Writes each segment as a command word followed by its numbers, all space-separated. M
		// and L take x y; C takes both controls then the end; Q takes the control then the end;
		// RECT takes x y width height; closes become Z. Circle segments add nothing.
		String svgPath ="";
		
		for(PathSegment s:segments){
			int type = s.type;
			
			if(type==5){
				Rect2 rect2 = (Rect2)s;
				StringBuilder builder = ContractUtils.buildConcatWithDouble(svgPath,"RECT ", rect2.x," ");
				builder.append(rect2.y);
				AppHelpers.appendAll(builder," ",rect2.width," ");
				svgPath = AppHelpers.appendToBuilder(builder,rect2.height," ");
			}else if(type==0){
				svgPath = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(svgPath,"M ", s.x," "), s.y," ");
			}else if(type==1){
				svgPath = AppHelpers.appendToBuilder(ContractUtils.buildConcatWithDouble(svgPath,"L ", s.x," "), s.y," ");
			}else if(type==3){
				CubicCurve curve = (CubicCurve)s;
				StringBuilder builder = ContractUtils.buildConcatWithDouble(svgPath,"C ", curve.control1X," ");
				builder.append(curve.control1Y);
				AppHelpers.appendAll(builder," ",curve.control2X," ");
				builder.append(curve.control2Y);
				AppHelpers.appendAll(builder," ",curve.x," ");
				svgPath = AppHelpers.appendToBuilder(builder,curve.y," ");
			}else if(type==2){
				QuadCurve curve = (QuadCurve)s;
				StringBuilder builder = ContractUtils.buildConcatWithDouble(svgPath,"Q ", curve.controlX," ");
				builder.append(curve.controlY);
				AppHelpers.appendAll(builder," ",curve.x," ");
				svgPath = AppHelpers.appendToBuilder(builder,curve.y," ");
			}else if(type==4){
				svgPath = svgPath + "Z ";
			}
		}
		return svgPath;
	}
}
