/*
 * Plot element that adds a renderer reference and an offset; clear() also drops the renderer
 * reference after the base cleanup.
 */
package app.chart2;

import app.data.Cell;
import render.Fill;
import render.BaseRenderer;
import render.StrokeStyle;

public final class BoundsItem extends PlotElement
{
	public BaseRenderer bounds6;
	public double offset;

	public BoundsItem(Cell value, Fill style, StrokeStyle bounds, PlotElement previous)
	{
		super(value, style, bounds, previous);
	}

	@Override
	public final void clear()
	{
		super.clear();
		bounds6 = null;
	}

}
