/*
 * A path step with a numeric type code and an end point. Subclasses add shape data and extend
 * scale, translate and unscale by calling these first. A position maps as (v + offset) * scale and
 * back as v / scale - offset.
 */
package render;

public class PathSegment {
   
   public int type;
   public double x, y;
   
   public PathSegment() {
      // Type 4, with the point left at 0, 0.
      type = 4;
   }
   
   public PathSegment(int t, double ex, double ey) {
      type = t;
      this.x = ex;
      this.y = ey;
   }

   public PathSegment(int t, Point2 point) {
      type = t;
      x = point.x;
      y = point.y;
   }

   public PathSegment copy() {
      return new PathSegment(this.type, this.x, this.y);
   }
   
   public void scale(int xOffset, int yOffset, double scale) {
      this.x = (x + xOffset) * scale;
      this.y = (y + yOffset) * scale;
   }

   public void translate(double xOffset, double yOffset) {
      x += xOffset;
      y += yOffset;
   }

   public void unscale(int xOffset, int yOffset, double scale) {
      this.x = (x / scale) - xOffset;
      this.y = (y / scale) - yOffset;
   }

}
