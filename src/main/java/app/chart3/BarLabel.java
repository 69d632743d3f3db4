/*
 * Holds one series label as placed: its column, its box, and the text style copied when it was
 * placed.
 */
package app.chart3;

import app.data.DataColumn;
import render.BaseRenderer;
import render.TextStyle2;

public final class BarLabel {
	
	public final DataColumn entry;
	public final BaseRenderer bounds;
	public final TextStyle2 tooltip;
	
	public BarLabel(DataColumn e, BaseRenderer r, TextStyle2 tt) {
		this.entry = e;
		this.bounds = r;
		this.tooltip = tt;
	}
	
}
