/*
 * A mutable 2D point with linear interpolation and both exact and rounded comparison.
 */
package render;

public final class Point2 {

   public double x, y;

   public Point2(double xCoord, double yCoord) {
      this.x = xCoord;
      this.y = yCoord;
   }

   public Point2(Point2 p) {
      x = p.x;
      y = p.y;
   }
   
   /**
    * An i of 0 gives start, 1 gives end and 0.5 the midpoint; from (0, 0) to (10, 4) at 0.25 gives
    * (2.5, 1). Values outside 0..1 extrapolate, and a null endpoint gives null.
    */
   public static Point2 interpolate(double i, Point2 start, Point2 end) {
      if(start == null || end == null) return null;
      return new Point2((end.x - start.x) * i + start.x, (end.y - start.y) * i + start.y);
   }
   
   /**
    * Exact double equality; the argument must be non-null.
    */
   public boolean equalTo(Point2 otherPoint) {
      return (x == otherPoint.x && y == otherPoint.y);
   }


   public Point2 rounded() {
      return new Point2(Math.round(x), Math.round(y));
   }

   /**
    * Math.round rounds halves up, so 2.5 and 3.4 both match 3; a null argument gives false.
    */
   public boolean sameWhenRounded(Point2 other) {
      return other != null && Math.round(x) == Math.round(other.x) && Math.round(y) == Math.round(other.y);
   }
   
   public String toString() {
      return x + "," + y;
   }
   
}
