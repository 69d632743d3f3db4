/*
 * Adds a cell's border strokes to a ClipItem as DrawItem paths, using the box held in a
 * BaseRenderer. When the same StrokeStyle instance is on all four sides, one rectangle path is
 * added; otherwise each non-null side becomes its own two-point line path, added in the order
 * left, right, top, bottom.
 */
package app.chart2;

import java.util.ArrayList;
import render.DrawItem;
import render.Path2;
import render.PathSegment;
import render.BaseRenderer;
import render.StrokeStyle;
import app.map.ClipItem;

public final class CellBorders
{
	public final StrokeStyle top;
	public StrokeStyle left;
	public final StrokeStyle bottom;
	public final StrokeStyle right;

	public CellBorders(StrokeStyle top, StrokeStyle left, StrokeStyle bottom, StrokeStyle right)
	{
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public final void draw(BaseRenderer bounds, ClipItem body)
	{
		if (this.top == null && this.left == null && this.bottom == null && this.right == null)
		   return;

		// Left and top are rounded and then moved by half a unit, while width and height are only
		// rounded, so every edge lies on a half-unit line; for example, left 10.4 and width 20.6
		// give x 10.5 and a right edge at 31.5.
		double left = Math.round(bounds.left) + 0.5d;
		double top = Math.round(bounds.top) + 0.5d;
		double width = Math.round(bounds.width);
		double height = Math.round(bounds.height);

		// The test uses reference equality, so equal but separate StrokeStyle objects still take
		// the four-line branch.
		if (this.top != null && this.top == this.left && this.top == this.right && this.top == this.bottom)
		{
			Path2 path = new Path2(new BaseRenderer(left, top, width, height));
		   body.addShape(new DrawItem(path, null, this.top));
		}
		else
		{
		   if (this.left != null)
		   {
		      ArrayList points = new ArrayList();
		      points.add(new PathSegment(0, left, top));
		      points.add(new PathSegment(1, left, top + height));

		      Path2 path = new Path2(points);
	         body.addShape(new DrawItem(path, null, this.left));
		   }

		   if (this.right != null)
		   {
		      ArrayList points = new ArrayList();
		      points.add(new PathSegment(0, left + width, top));
		      points.add(new PathSegment(1, left + width, top + height));

		      Path2 path = new Path2(points);
	         body.addShape(new DrawItem(path, null, this.right));
		   }

	      if (this.top != null)
	      {
	         ArrayList points = new ArrayList();
	         points.add(new PathSegment(0, left, top));
	         points.add(new PathSegment(1, left + width, top));

	         Path2 path = new Path2(points);
	         body.addShape(new DrawItem(path, null, this.top));
	      }

	      if (this.bottom != null)
	      {
	         ArrayList points = new ArrayList();
	         points.add(new PathSegment(0, left, top + height));
	         points.add(new PathSegment(1, left + width, top + height));

	         Path2 path = new Path2(points);
	         body.addShape(new DrawItem(path, null, this.bottom));
	      }
		}
	}
}
