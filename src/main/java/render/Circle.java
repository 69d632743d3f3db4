/*
 * A circle segment with type code 6, placed at the x and y inherited from PathSegment; scale and
 * unscale move that point through the base class and apply only the factor to the radius, because
 * the radius is a length and not a coordinate.
 */
package render;

public final class Circle extends PathSegment {
   
   public double radius;

   public Circle(double centerX, double centerY, double r) {
      super(6, centerX, centerY);
      radius = r;
   }

   public Circle(double centerX, double centerY, double d, int unused) {  // d is diameter
      super(6, centerX - d/2, centerY - d/2);  // x and y is top-left
      radius = d;
   }

   public PathSegment copy() {
      return new Circle(x, y, radius);
   }


   public void scale(int xOffset, int yOffset, double scale) {
      super.scale(xOffset, yOffset, scale);
      this.radius *= scale;
   }

   public void unscale(int xOffset, int yOffset, double scale) {
      super.unscale(xOffset, yOffset, scale);
      this.radius /= scale;
   }

}
