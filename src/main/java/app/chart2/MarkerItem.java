/*
 * Builds the drawable for a single data-point marker. createShape picks a path from the renderer's
 * symbol code, sized by getPointWidth(size), then settles fill and outline from the element's
 * bounds, the chart options and the renderer, with monochrome output returning early. style5 must
 * be set before createShape runs, and clear drops it.
 */
package app.chart2;

import app.data.Cell;
import java.util.ArrayList;
import render.Circle;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.Rect2;
import render.StrokeStyle;

/**
 * Point marker whose shape, fill and outline follow the owning XYChartRenderer settings.
 */
public final class MarkerItem extends PathElement {
   public double size;
   /**
    * Read on every createShape call without a null check; clear sets it to null.
    */
   public XYChartRenderer style5;

   @Override
   public final void clear() {
      super.clear();
      this.style5 = null;
   }

   @Override
   public final DrawItem createShape(Point2 point, Fill fill, boolean noStroke, boolean selected, ChartView2 view) {
      // When the passed point is non-null, it overrides the stored anchor as the marker centre.
      Point2 center = this.anchor;
      if(point != null) {
         center = point;
      }

      double width = this.style5.getPointWidth(this.size);
      Path2 path = new Path2();
      int symbol = this.style5.xySymbolType;
      // Symbol codes are 0 circle, 1 square, 2 diamond, 3 triangle and 4 pentagon; any other code
      // draws the circle as 0 does.
      if(symbol == 0) {
         path.addSegment(new Circle(center.x, center.y, width, 0));
      } else if(symbol == 1) {
         // Centres the square on the point: width 10 at (50, 50) gives a rectangle from (45, 45),
         // 10 by 10.
         double half = width / 2.0D;
         path.addSegment(new Rect2(center.x - half, center.y - half, width, width));
      } else if(symbol == 2) {
         path = new Path2(Path2.createDiamond(center.x, center.y, width));
         path.fromShape = true;
      } else if(symbol == 3) {
         path = new Path2(Path2.createTriangle(center.x, center.y, width));
         path.fromShape = true;
      } else if(symbol == 4) {
         // Pentagon: five vertices 72 degrees apart, closed back at the first one.
         double x = center.x;
         double y = center.y;
         ArrayList segments = new ArrayList();
         double radius = width / 2.0D;
         Point2 first = Path2.angleToPoint(x, y, radius, -90.0D);
         segments.add(new PathSegment(0, first.x, first.y));
         Point2 vertex = Path2.angleToPoint(x, y, radius, -18.0D);
         segments.add(new PathSegment(1, vertex.x, vertex.y));
         vertex = Path2.angleToPoint(x, y, radius, 54.0D);
         segments.add(new PathSegment(1, vertex.x, vertex.y));
         vertex = Path2.angleToPoint(x, y, radius, 126.0D);
         segments.add(new PathSegment(1, vertex.x, vertex.y));
         vertex = Path2.angleToPoint(x, y, radius, 198.0D);
         segments.add(new PathSegment(1, vertex.x, vertex.y));
         segments.add(new PathSegment(1, first.x, first.y));
         segments.add(new PathSegment());
         path = new Path2(segments);
         path.fromShape = true;
      } else {
         path.addSegment(new Circle(center.x, center.y, width, 0));
      }

      // The fill comes from this element's bounds color; the fill argument only lends its color to
      // the outline.
      Fill markerFill = new Fill(this.bounds.color);
      if(this.style5.chart.options2.hollowMarkers) {
         markerFill = new Fill(new Color2(0, 0, 0, 0));
      }

      StrokeStyle outline = new StrokeStyle(fill.color, this.bounds.width);
      // A non-null outlineColor further down still installs a 1-wide outline even when noStroke is
      // set, unless the monochrome branch returns first.
      if(noStroke) {
         outline = null;
      }

      XYChartRenderer style = this.style5;
      // Monochrome returns before outlineColor and transparency are applied, deriving the stroke
      // from the marker fill and the outline.
      if(style.host.monochrome) {
         Fill monochromeFill = Fill.toMonochrome(markerFill);
         StrokeStyle monochromeStroke = StrokeStyle.fromPaint(markerFill, outline);
         return new DrawItem(path, monochromeFill, monochromeStroke);
      }

      if(style.outlineColor != null) {
         outline = new StrokeStyle(this.style5.outlineColor, 1.0D);
      }

      if(this.style5.chart.options2.applyTransparency) {
         Color2 color = markerFill.color.copy();
         // A bubbleTransparency of 255 keeps the color's own alpha; any other value, such as 128,
         // replaces it.
         int alpha = this.style5.bubbleTransparency;
         if(alpha != 255) {
            color.alpha = alpha;
         }

         markerFill.color = color;
      }

      return new DrawItem(path, markerFill, outline);
   }

   public MarkerItem(Cell cell, Point2 anchor, int index, boolean visible, Fill fill, StrokeStyle stroke, PlotElement parent, double size) {
      super(cell, anchor, index, visible, fill, stroke, parent, size);
   }
}
