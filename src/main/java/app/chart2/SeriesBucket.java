/*
 * Pairs a count with an untyped item list; nothing keeps the two in step.
 */
package app.chart2;

import java.util.ArrayList;

public final class SeriesBucket
{
	
	public int count;
	
	public ArrayList  items;
	
}
