/*
 * Draws one candlestick or OHLC item from two rectangles: the item bounds span high to low and
 * bodyRect spans open to close. The shape is chosen by the host flags and, for OHLC, by the owning
 * chart's barStyle. The selection handle is an invisible rectangle over the bounds.
 */
package app.chart2;

import app.data.Cell;
import render.Circle;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.PathSegment;
import render.Point2;
import render.Rect2;
import render.BaseRenderer;
import render.StrokeStyle;

/**
 Candlestick or OHLC item.  The item rectangle spans high to low, bodyRect spans open to close.
 */
public final class CandlestickItem extends ShapeAnnotation
{
	/**
	 * Assigned by CandlestickChart after construction; most branches of buildDecoration copy or
	 * draw it.
	 */
	public BaseRenderer bodyRect;

	public CandlestickItem(BarChartRenderer owner,
					Cell value, BaseRenderer bounds, Point2 anchor,
					Fill style, StrokeStyle stroke,
					int serverlet, PlotElement previous)
	{
		super(owner, value, bounds, anchor, style, stroke, serverlet, previous);
	}

	@Override
	public final void clear()
	{
		super.clear();
		bodyRect = null;
	}

	@Override
	public final DrawItem buildCurrentShape()
	{
		// The current shape is always the decoration built from the stored high–low bounds.
		return buildDecoration(bounds2);
	}

	/**
	 Return the rectangle previously computed in layout renderer
	 */
	@Override
	public final BaseRenderer getBounds()
	{
		return bounds2;
	}

	@Override
	public final DrawItem buildHandle()
	{
		BaseRenderer bounds = bounds2;
		Path2 path = new Path2(bounds);
		// Clear fill and no stroke give an invisible outline of the high–low rectangle for hit and
		// selection purposes.
		return new DrawItem(path, Fill.CLEAR_FILL, null);
	}

	@Override
	public final DrawItem buildDecoration(BaseRenderer rect)
	{
		FlagSet flags = owner.host.options2;
		// The candlestick is the body rectangle plus a line from the rect's top to its bottom at
		// its center x, stroked 1 pixel in the fill color.
		if (!flags.flagLowerO && !flags.flagLowerP)
		{
			// body with a wick from top to bottom
			Path2 path = new Path2(bodyRect);
			path.addSegment(new PathSegment(0, rect.centerX(), rect.top));
			path.addSegment(new PathSegment(1, rect.centerX(), rect.bottom()));
			return new DrawItem(path, style, new StrokeStyle(style.color, 1));
		}
		else if (flags.flagLowerP)
		{
			// With flagLowerP, the high–low rectangle is drawn plus a 2-pixel-wide strip of
			// bodyRect centered on the rect's center x.
			Path2 path = new Path2(rect);
			// a thin bar through the body rect
			BaseRenderer bodyPath = bodyRect.copy();
			bodyPath.left = rect.centerX() - 1;
			bodyPath.width = 2;
			path.addSegment(new Rect2(bodyPath));
			return new DrawItem(path, style, null);
		}
		else if (flags.flagLowerO)
		{
			CandlestickChart chart = (CandlestickChart) owner;
			if (chart.barStyle == 1)
			{
				// For OHLC, bodyRect spans high to low, widened to the 3-pixel minimum when
				// needed.
				return super.buildDecoration(bodyRect);
			}
			else if (chart.barStyle == 3)
			{
				// a dot at each end joined by a line
				double radius = !chart.chart.compactMode? 3 : 1.5;
				Path2 path;
				if (chart.chart.flipped)
				{
					double circleSize = radius*2;
					path = new Path2(rect.left - radius, rect.centerY() - radius, circleSize);
					path.addSegment(new Circle(rect.right() - radius, rect.centerY() - radius, circleSize));
					path.addSegment(new PathSegment(0, rect.left, rect.centerY()));
					path.addSegment(new PathSegment(1, rect.right(), rect.centerY()));
				}
				else
				{
					double circleSize = radius*2;
					path = new Path2(rect.centerX() - radius, rect.bottom() - radius, circleSize);
					path.addSegment(new Circle(rect.centerX() - radius, rect.top - radius, circleSize));
					path.addSegment(new PathSegment(0, rect.centerX(), rect.top));
					path.addSegment(new PathSegment(1, rect.centerX(), rect.bottom()));
				}
				path.fromShape = true;
				return new DrawItem(path, style, new StrokeStyle(style.color, 1));
			}
			else if (chart.barStyle == 2)
			{
				// Rounded bars style
				Path2 path = new Path2(2, rect);
				// With a legend visible, the rounded bar gets a transparent fill whose end color
				// is the item color and has no stroke.
				if (chart.isLegendVisible())
				{
					Fill fill = new Fill(Color2.TRANSPARENT);
					fill.endColor = style.color;
					return new DrawItem(path, fill, null);
				}
				else return new DrawItem(path, style, new StrokeStyle(style.color, 1));
			}
			else if (chart.host.supportsSeriesLabels())
			{
				// a thin horizontal bar at the middle
				BaseRenderer bodyPath = bodyRect.copy();
				bodyPath.top = rect.centerY() - 1;
				bodyPath.height = 2;
				Path2 path = new Path2(bodyPath);
				return new DrawItem(path, style, null);
			}
			else
			{
				// a thin vertical bar at the middle
				BaseRenderer bodyPath = bodyRect.copy();
				bodyPath.left = rect.centerX() - 1;
				bodyPath.width = 2;
				Path2 path = new Path2(bodyPath);
				return new DrawItem(path, style, null);
			}
		}
		else return null;
	}
}
