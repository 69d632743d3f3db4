/*
 * Orders chart items in one of three modes: 0 by bound value, 1 by on-screen position, and any
 * other value by the computed values of the shapes that clip items resolve to.
 */
package app.chart2;

import app.map.ClipItem;
import java.util.Comparator;

public final class ItemComparator implements Comparator
{
	public final BarChartRenderer chart;
	public final int mode;
	public ItemComparator(BarChartRenderer chart, int mode)
	{
		this.mode = mode;
		this.chart = chart;
	}

	public final int compareItems(PlotElement obj1, PlotElement obj2)
	{
		switch (mode)
		{
		  case 0:
		  {
			  double m1 = obj1.value.getBoundValue(true);
			  // NaN becomes -Double.MAX_VALUE, so invalid values sort first in ascending order.
			  if (Double.isNaN(m1)) m1 = -1 * Double.MAX_VALUE;
			  double m2 = obj2.value.getBoundValue(true);
			  if (Double.isNaN(m2)) m2 = -1 * Double.MAX_VALUE;
			  return Double.compare(m1, m2);
		  }
		  default:
			int lo = 0;
			try
			{
				if (chart.chart.flipped)
					// flipped charts are ordered by the top edge
					lo = (int) ((ShapeAnnotation) obj1).getBounds().top
							- (int) ((ShapeAnnotation) obj2).getBounds().top;
				else
					// otherwise by the left edge
					lo = (int) ((ShapeAnnotation) obj1).getBounds().left
							- (int) ((ShapeAnnotation) obj2).getBounds().left;
			}
			catch (Exception ignored)
			{
			}
			return lo;
		}
	}

	  @Override
	  public final int compare(Object obj1, Object obj2)
	  {
		switch(mode)
		{
			case 0:
			case 1:
				return compareItems((PlotElement) obj1, (PlotElement) obj2);
			default:
				ClipItem node1 = (ClipItem) obj1;
				ClipItem node2 = (ClipItem) obj2;
				ChartItem owner = chart;
				double m1 = 0;
				double m2 = 0;
				obj1 = owner.host.resolveValue(node1);
				obj2 = owner.host.resolveValue(node2);
				// Nodes that resolve to null or to a non-shape compare as equal.
				if (obj1==null || !(obj1 instanceof ShapeAnnotation) ||
					obj2==null || !(obj2 instanceof ShapeAnnotation))
					return 0;
				else
				{
					ShapeAnnotation item1 = (ShapeAnnotation) obj1;
					ShapeAnnotation item2 = (ShapeAnnotation) obj2;
					m1 = item1.value.getComputedValue();
					m2 = item2.value.getComputedValue();
					if (Double.isNaN(m1)) m1 = -1 * Double.MAX_VALUE;	// invalid values sort as the lowest
					if (Double.isNaN(m2)) m2 = -1 * Double.MAX_VALUE;
					// Two negative values sort ascending and all other pairs descending. For
					// example, -5 comes before -2, 7 before 3, and 5 before -1.
					if (m1<0 && m2<0)
						return Double.compare(m1, m2);
				}
				return Double.compare(m2, m1);
		}
	}

}
