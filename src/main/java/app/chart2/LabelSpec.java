/*
 * Holds one series label's name, colors, point style, clip item and sort key; only the
 * two-argument constructor sets fields.
 */
package app.chart2;

import app.map.ClipItem;
import render.Color2;
import render.Point2;

public final class LabelSpec
{
	public String seriesName;
	
	public Color2 labelColor;
	public Color2 symbolColor;
	
	public Point2 style;
	
	public ClipItem  label;
	
	public Integer sortKey;
	
	
	public int  index;
	
	
	public LabelSpec(String seriesName,Point2 style)
	{
		this.seriesName=seriesName;
		this.style=style;
		this.index=0;
	}
	
	
	public LabelSpec()
	{
	}
}
