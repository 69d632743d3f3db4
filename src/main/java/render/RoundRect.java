/*
 * A rounded rectangle segment with type code 7, holding a width, fixed arc sizes and a closed
 * flag. Scaling moves the corner and changes only the width; the arc sizes are final, so they stay
 * as built.
 */
package render;

public final class RoundRect extends PathSegment {
   
   public double width;
   public final double arcWidth, arcHeight;
   public boolean closed;
   
   /**
    * This form leaves closed false.
    */
   public RoundRect(double x, double y, double w, double arcW, double arcH) {
      super(7, x, y);
      width = w;
      arcWidth = arcW;
      arcHeight = arcH;
   }

   public RoundRect(double x, double y, double w, double arcW, double arcH, boolean close) {
      super(7, x, y);
      width = w;
      arcWidth = arcW;
      arcHeight = arcH;
      closed = close;
   }

   public PathSegment copy() {
      return new RoundRect(x, y, width, arcWidth, arcHeight, closed);
   }


   public void scale(int xOffset, int yOffset, double scale) {
      super.scale(xOffset, yOffset, scale);
      this.width *= scale;
   }

   public void unscale(int xOffset, int yOffset, double scale) {
      super.unscale(xOffset, yOffset, scale);
      this.width /= scale;
   }

}
