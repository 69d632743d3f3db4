/*
 * Holds a stroke color and a fill color as two public, mutable fields.
 */
package app.chart2;

import render.Color2;

final public class ColorPair {

	public Color2 stroke, fill;
}
