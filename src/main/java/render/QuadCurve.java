/*
 * A quadratic Bézier segment with type code 2, whose inherited x and y are the end point. scale,
 * translate and unscale run the PathSegment step on the end point and then apply the same formula
 * to the single control point, so the curve keeps its shape under each transform.
 */
package render;

public final class QuadCurve extends PathSegment {
   
   public double controlX, controlY;

   public QuadCurve(double cx, double cy, double ex, double ey) {
      super(2, ex, ey);
      controlX = cx;
      controlY = cy;
   }

   public PathSegment copy() {
      return new QuadCurve(controlX, controlY, x, y);
   }

   public void scale(int xOffset, int yOffset, double scale) {
      super.scale(xOffset, yOffset, scale);
      this.controlX = (controlX + xOffset) * scale;
      this.controlY = (controlY + yOffset) * scale;
   }

   public void translate(double xOffset, double yOffset) {
      super.translate(xOffset, yOffset);
      controlX += xOffset;
      controlY += yOffset;
   }

   public void unscale(int xOffset, int yOffset, double scale) {
      super.unscale(xOffset, yOffset, scale);
      this.controlX = (controlX / scale) - xOffset;
      this.controlY = (controlY / scale) - yOffset;
   }

}
