/*
 * A cubic Bézier segment with type code 3. The inherited x and y are the end point, and both
 * control points follow every transform the end point does. Each override calls the PathSegment
 * version first and then applies the same formula to both control points.
 */
package render;

public final class CubicCurve extends PathSegment {
   
   public double control1X, control1Y, control2X, control2Y;

   public CubicCurve(double c1x, double c1y, double c2x, double c2y, double ex, double ey) {
      super(3, ex, ey);
      control1X = c1x;
      control1Y = c1y;
      control2X = c2x;
      control2Y = c2y;
   }

   public PathSegment copy() {
      return new CubicCurve(control1X, control1Y, control2X, control2Y, x, y);
   }

   
   public void scale(int xOffset, int yOffset, double scale) {
      super.scale(xOffset, yOffset, scale);
      this.control1X = (control1X + xOffset) * scale;
      this.control1Y = (control1Y + yOffset) * scale;
      this.control2X = (control2X + xOffset) * scale;
      this.control2Y = (control2Y + yOffset) * scale;
   }

   public void translate(double xOffset, double yOffset) {
      super.translate(xOffset, yOffset);
      control1X += xOffset;
      control1Y += yOffset;
      control2X += xOffset;
      control2Y += yOffset;
   }

   public void unscale(int xOffset, int yOffset, double scale) {
      super.unscale(xOffset, yOffset, scale);
      // Undoes scale: with offset 5 and factor 2, a coordinate of 10 goes to 30 and comes back as
      // 30 / 2 - 5 = 10.
      this.control1X = (control1X / scale) - xOffset;
      this.control1Y = (control1Y / scale) - yOffset;
      this.control2X = (control2X / scale) - xOffset;
      this.control2Y = (control2Y / scale) - yOffset;
   }
   
   
}
