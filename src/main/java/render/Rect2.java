/*
 * An axis-aligned rectangle segment with type code 5, with x and y as its corner; scale and
 * unscale move the corner like any point and apply only the factor to width and height.
 */
package render;

public final class Rect2 extends PathSegment {
   
   public double width, height;

   public Rect2(double x, double y, double w, double h) {
      super(5, x, y);
      width = w;
      height = h;
   }

   public Rect2(BaseRenderer r) {
      super(5, r.left, r.top);
      width = r.width;
      height = r.height;
   }

   public PathSegment copy() {
      return new Rect2(x, y, width, height);
   }

   
   public void scale(int xOffset, int yOffset, double scale) {
      super.scale(xOffset, yOffset, scale);
      this.width *= scale;
      this.height *= scale;
   }

   public void unscale(int xOffset, int yOffset, double scale) {
      super.unscale(xOffset, yOffset, scale);
      this.width /= scale;
      this.height /= scale;
   }

}
