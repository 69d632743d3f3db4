package app.chart3;

import app.data.Attribute;
import render.Rectangle;
import render.TextStyle2;

/**
 * Holds a column, its label rectangle and the text style copied when it was placed.
 */
public final class BarLabel {
	
	public final Attribute entry;
	public final Rectangle bounds;
	public final TextStyle2 tooltip;
	
	public BarLabel(Attribute e, Rectangle r, TextStyle2 tt) {
		this.entry = e;
		this.bounds = r;
		this.tooltip = tt;
	}
	
}
