/*
 * Holds one placed item's left edge, width and top with a text line and an annotation; only index
 * stays writable after construction.
 */
package app.chart2;

import app.data.Annotation;
import app.map.TextLine;

public final class Box
{
	public final TextLine scale;
	public final double left;
	public final double width;
	public final double top;
	public final Annotation source;

	public int index;

	public Box(double left, double width, double top, TextLine scale, Annotation source)
	{
		this.left = left;
		this.width = width;
		this.top = top;
		this.scale = scale;
		this.source = source; 
	}
}
