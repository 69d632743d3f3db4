package render;

/**
 * One cubic piece of an arc as the renderer's hit test splits it: its start point, its two control
 * points and its end point.
 */
public final class CFPathSegment {
   public double startX, startY;
   public double ctrl1X, ctrl1Y, ctrl2X, ctrl2Y;
   public double endX, endY;
}
