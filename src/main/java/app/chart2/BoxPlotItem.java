package app.chart2;

import app.data.Cell;
import render.BaseRenderer;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.StrokeStyle;

/**
 Box plot item.  The item rectangle spans the whiskers (maximum to minimum), start the quartile box
 and end the median line.
 */
public final class BoxPlotItem extends ShapeAnnotation
{
	public BaseRenderer start, end;

	public BoxPlotItem(ChartViewBase owner,
					Cell value, BaseRenderer bounds, Point2 anchor,
					Fill style, StrokeStyle stroke,
					int index, PlotElement previous)
	{
		super(owner, value, bounds, anchor, style, stroke, index, previous);
	}

	@Override
	public final void clear()
	{
		super.clear();
		start = null;
		end = null;
	}

	/**
	 The box and the median line, with the whisker from each end of the box out to the item
	 rectangle's ends and a cap across each.
	 */
	@Override
	public final DrawItem buildDecoration(BaseRenderer rect)
	{
		Path2 path = new Path2(start);
		if (owner.chart.flipped)
		{
			double y = rect.centerY();
			path.addSegment(new PathSegment(0, rect.left, y));
			path.addSegment(new PathSegment(1, start.left, y));
			path.addSegment(new PathSegment(0, start.right(), y));
			path.addSegment(new PathSegment(1, rect.right(), y));
			path.addSegment(new PathSegment(0, rect.left, rect.top));
			path.addSegment(new PathSegment(1, rect.left, rect.bottom()));
			path.addSegment(new PathSegment(0, rect.right(), rect.top));
			path.addSegment(new PathSegment(1, rect.right(), rect.bottom()));
			path.addSegment(new PathSegment(0, end.left, end.top));
			path.addSegment(new PathSegment(1, end.left, end.bottom()));
		}
		else
		{
			double x = rect.centerX();
			path.addSegment(new PathSegment(0, x, rect.top));
			path.addSegment(new PathSegment(1, x, start.top));
			path.addSegment(new PathSegment(0, x, start.bottom()));
			path.addSegment(new PathSegment(1, x, rect.bottom()));
			path.addSegment(new PathSegment(0, rect.left, rect.top));
			path.addSegment(new PathSegment(1, rect.right(), rect.top));
			path.addSegment(new PathSegment(0, rect.left, rect.bottom()));
			path.addSegment(new PathSegment(1, rect.right(), rect.bottom()));
			path.addSegment(new PathSegment(0, end.left, end.top));
			path.addSegment(new PathSegment(1, end.right(), end.top));
		}
		return new DrawItem(path, style, bounds != null ? bounds : new StrokeStyle(style.color, 1));
	}
}
