/*
 * Orders chart objects by computed value in a mode fixed at construction. Mode 0 puts path
 * elements in descending order, mode 1 sorts data columns ascending by their last cell, and any
 * other mode sorts cells ascending, with ties broken by row count.
 */
package app.chart2;

import app.data.Cell;
import app.data.DataColumn;
import java.util.Comparator;

public final class ValueComparator2 implements Comparator
{
	public final int mode;
	
	public ValueComparator2(int i)
	{
		mode = i;
	}
	
	public final int compare(Object o1, Object o2)
	{
		int result;
		switch(mode)
		{
			default:
				Cell cell1 = (Cell)o1;
				Cell cell2 = (Cell)o2;
				double d1 = cell1.getComputedValue();
				double d2 = cell2.getComputedValue();
				// NaN values sort before everything else
				if(Double.isNaN(d1))
					d1 = -1.7976931348623157E+308D;
				if(Double.isNaN(d2))
					d2 = -1.7976931348623157E+308D;
				result = Double.compare(d1, d2);
				if(result == 0)
				{
					// Equal values, including two NaNs, fall back to displayInfo row count, so 3
					// sorts before 5. Both cells need a displayInfo here.
					int j = cell1.displayInfo.rowCount;
					int l = cell2.displayInfo.rowCount;
					if(j < l)
						result = -1;
					else
					if(j > l)
						result = 1;
				}
				return result;

			case 0:
				// Descending order of the element values
				PathElement pathelement = (PathElement)o1;
				PathElement pathelement2 = (PathElement)o2;
				double d = pathelement.value.getComputedValue();
				double d3 = pathelement2.value.getComputedValue();
				if(d < d3)
					return 1;
				return d > d3 ? -1 : 0;

			case 1:
				DataColumn datacolumn = (DataColumn)o1;
				DataColumn datacolumn1 = (DataColumn)o2;
				// Double.compareTo places NaN after every other value, unlike the default mode.
				return Double.valueOf(datacolumn.lastCell().getComputedValue())
					.compareTo(Double.valueOf(datacolumn1.lastCell().getComputedValue()));
		}
	}
}
