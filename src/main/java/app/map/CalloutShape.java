package app.map;

import map.ParamChecks;
import java.util.ArrayList;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;

/**
 * Map callout: a bubble placed at an offset from the base circle and joined
 * to it by a tail path.
 */
public final class CalloutShape extends Marker {
   public BaseRenderer bubbleRect, anchorRect, bodyRect;
   public Point2 startPoint, endPoint;
   public Point2 midPointA, midPointB;
   public Point2 controlPoint, exitPoint;
   public double diameter;    
   public boolean curved;
   public Color2 fillColor;
   
   /**  Creates two points, each half of <code>width</code> away from
    *   <code>point0</code>, on the line through <code>point0</code> that is
    *   perpendicular to the <code>point0</code>, <code>point1</code> vector. */
   public static ArrayList perpendicularPoints(double width, Point2 point0, Point2 point1) {            
      // Normalizes the vector so the offset is exactly width/2. When both points coincide the
      // length is 0, so both returned points equal point0.
      double dx = point0.x - point1.x, dy = point0.y - point1.y;
      double len = Math.sqrt(dx * dx + dy * dy);
      if (len != 0) {
         dx /= len;
         dy /= len;
      }
      
      ArrayList al = new ArrayList();      
      // For point0 (0,0), point1 (-10,0) and width 4, the unit vector is (1,0) and the points are
      // (0,-2) and (0,2).
      al.add(new Point2(point0.x + width * dy * 0.5, point0.y - width * dx * 0.5));
      al.add(new Point2(point0.x - width * dy * 0.5, point0.y + width * dx * 0.5));
      return al;
   }
   
   /** Creates a control point offset perpendicular from the midpoint of
    *  <code>point0</code> and <code>point1</code>. */
   public static Point2 computeControlPoint(Point2 point0, Point2 point1) {         
      Point2 midPoint = new Point2((point0.x + point1.x) / 2, (point0.y + point1.y) / 2);         
      // The offset is derived from half the distance between the two points.
      double distance = Math.hypot(point0.x - point1.x, point0.y - point1.y) / 2d;
      ArrayList al = perpendicularPoints(distance, midPoint, point0);
      Point2 pt0 = (Point2)al.get(0);
      Point2 pt1 = (Point2)al.get(1);
      // Of the two candidates, the one with the smaller y is returned.
      return (pt1.y < pt0.y) ? pt1 : pt0; // use "up" for control        
   }      
   
   /** Creates a white-stroked outline around a grown copy of <code>rect</code>. */
   public static DrawItem createOutlineShape(BaseRenderer rect, Fill fill) {
      // Inflates a copy so the caller's rectangle keeps its size.
      rect = rect.copy();
      rect.inflateAll(3);
      Path2 shape = new Path2(rect.left, rect.top, rect.width);
      shape.fromShape = true;
      return new DrawItem(shape, fill, new StrokeStyle(Color2.WHITE, 1.5d));
   }
    
   @Override
   public final BaseRenderer getBounds() {
      return bodyRect;
   }
   
   @Override
   public final void drawSegments(BaseRenderer sphere, double radius, 
                               Fill fillCol, StrokeStyle strokeCol, BaseRenderer bounds) {       
      super.drawSegments(sphere, radius, fillCol, strokeCol, bounds);
      
      if (anchorRect != null) {
         // Reuses the first clip item if there is one, so the bubble and tail share it.
         ClipItem ci = (children.size() > 0) ? (ClipItem)children.get(0) : null;
         
         // bubble of the given diameter centered at the scaled anchor offset
         bubbleRect = new BaseRenderer(sphere.left + anchorRect.left * radius -
                                    0.5d * diameter, sphere.top+anchorRect.top *
                                    radius - 0.5d * diameter, diameter, diameter);
         
         Path2 shape = new Path2(bubbleRect.left, bubbleRect.top, diameter);
         shape.fromShape = true;
         // The callout color, when set, overrides the fill passed in.
         Fill f2 = (color != null) ? new Fill(color) : fillCol;
         StrokeStyle s2 = hideStroke ? null : strokeCol;
         DrawItem di = new DrawItem(shape, f2, s2);
         
         if (ci == null) {
            addClipItem(ci = new ClipItem());
         }
      
         ci.addShape(di);
         // The tail is added after the bubble, so it is drawn over it.
         di = buildPath(false);
      
         if (di != null) {
            ci.addShape(di);
         }
      }
         
      if (frame != null) {
         bodyRect = frame.union(bubbleRect);
         // The curve control points can lie outside the circle and the bubble, so the bounds are
         // widened to cover the bulging tail.
         if (curved && (controlPoint != null) && (exitPoint != null)) {
            bodyRect.extendTo(controlPoint);
            bodyRect.extendTo(exitPoint);
         }
         
         // A callout wholly outside the visible bounds drops its clip items.
         if (!bodyRect.intersects(bounds)) {
            ParamChecks.disposeAll(children);
         }   
      }
   }   
      
   @Override
   public final void drawHalo(ClipItem ci) {
      DrawItem di = buildPath(true);
   
      if (di != null) {
         ci.addShape(di);
      }
      
      Fill fill;
      
      if (color == null) {
         fill = Fill.SKY_FILL;
      } else {
         // Built from the red, green and blue components only.
         fill = new Fill(new Color2(color.red, color.green, color.blue));
      }
      
      if (frame != null) {
         ci.addShape(createOutlineShape(frame, fill));
      }
      
      if (bubbleRect != null) {
         ci.addShape(createOutlineShape(bubbleRect, fill));
      }
   }
   
   /** Gets the center of the callout bounds, or the origin when there are none. */
   @Override
   public final Point2 anchorPoint() {
      if (bodyRect != null) {
         return new Point2(bodyRect.left + 0.5d * bodyRect.width,
                           bodyRect.top + 0.5d * bodyRect.height);
      } else {
         return new Point2(0d, 0d);
      }
   }    
   
   /** Builds the tail path joining the base circle and the bubble; for the
    *  halo it is stroked in the callout color. */
   public final DrawItem buildPath(boolean halo) {
      DrawItem di;
   
      if ((frame != null) && (bubbleRect != null)) {
         // The marker's frame is the base circle; its centre is derived from the frame's width as
         // the diameter.
         double radius = 0.5d * frame.width;
         Point2 circleCenter = new 
         Point2(frame.left + radius, frame.top + radius);
         radius = 0.5d * diameter;

         Point2 bubbleCenter = 
         new Point2(bubbleRect.left + radius, bubbleRect.top + radius);
   
         // The tail starts as wide as the circle at the circle and widens to the full bubble diameter.
         ArrayList al = perpendicularPoints(frame.width, circleCenter, bubbleCenter);
         startPoint = (Point2)al.get(0);
         endPoint = (Point2)al.get(1);            
            
         al = perpendicularPoints(diameter, bubbleCenter, circleCenter);
         // The two results are taken in swapped order so that midPointB lies on the same side of
         // the axis as endPoint. The outline start, end, B, A then does not cross itself.
         midPointA = (Point2)al.get(1);
         midPointB = (Point2)al.get(0);
         String d;
         
         if (curved) {
            controlPoint = computeControlPoint(endPoint, midPointB);
            exitPoint = computeControlPoint(startPoint, midPointA);  
            
            double sx = startPoint.x, sy = startPoint.y;
            double ex = endPoint.x, ey = endPoint.y;
            double mbx = midPointB.x, mby = midPointB.y;
            double cpx = controlPoint.x, cpy = controlPoint.y;                  
            double cpx2 = exitPoint.x, cpy2 = exitPoint.y;            
            double max = midPointA.x, may = midPointA.y;
   
            // Path data: a line across the circle end, a quadratic curve to the bubble, a line
            // across the bubble, and a curve back to the start.
            StringBuilder builder = StringBuilders.create("M ", sx, " ");
            builder.append(sy);
            StringBuilders.appendValue(builder, " L ", ex, " ");
            builder.append(ey);
            StringBuilders.appendValue(builder, " Q ", cpx, " ");
            builder.append(cpy);
            StringBuilders.appendValue(builder, " ", mbx, " ");
            builder.append(mby);
            StringBuilders.appendValue(builder, " L ", max, " ");
            builder.append(may);
            StringBuilders.appendValue(builder, " Q ", cpx2, " ");
            builder.append(cpy2);
            StringBuilders.appendValue(builder, " ", sx, " ");
            d = StringBuilders.finish(builder, sy, " Z");
         } else {
            double sx = startPoint.x, sy = startPoint.y;
            double ex = endPoint.x, ey = endPoint.y;
            double mbx = midPointB.x, mby = midPointB.y;
            double max = midPointA.x, may = midPointA.y;
                        
            StringBuilder builder = StringBuilders.create("M ", sx, " ");
            builder.append(sy);
            StringBuilders.appendValue(builder, " L ", ex, " ");
            builder.append(ey);
            StringBuilders.appendValue(builder, " L ", mbx, " ");
            builder.append(mby);
            StringBuilders.appendValue(builder, " L ", max, " ");
            // The straight variant ends at midPointA; Z closes it back to startPoint.
            d = StringBuilders.finish(builder, may, " Z");
         }
   
         Path2 path = new Path2(d);
         Color2 fc = (fillColor == null) ? color : fillColor;
         // Only the halo copy is stroked; the normal tail is fill only.
         StrokeStyle stroke = halo ? new StrokeStyle(color, 1.5d) : null;
         di = new DrawItem(path, new Fill(fc), stroke);
         di.markDirty();
      } else {
         di = null;
      }
      
      return di;
   } 
 
   public CalloutShape(String theme, BaseRenderer anchorRect) { 
      super(theme, anchorRect);
   }   
}
