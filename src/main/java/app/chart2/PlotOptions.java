/*
 * Holds a visibility flag, a stacking flag and a numeric offset.
 */
package app.chart2;

public final class PlotOptions {
	public boolean visible;
	public boolean stacked;
	public double offset;
}
