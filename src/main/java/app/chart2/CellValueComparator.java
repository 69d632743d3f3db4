/*
 * Orders ClipItems by the absolute computed value of the ShapeAnnotation that the sorter's host
 * resolves for each, largest first. Items whose value fills the VALUE or TARGET slot, whose header
 * level equals sortColumn, or whose value is NaN are pushed to the end.
 */
package app.chart2;

import app.map.ClipItem;
import java.util.Comparator;

public final class CellValueComparator implements Comparator
{
	public final BumpChartExtension sorter;
	public final int sortColumn;

	public CellValueComparator(BumpChartExtension sorter, int sortColumn)
	{
	   this.sorter = sorter;
		this.sortColumn = sortColumn;
	}

	@Override
    public final int compare(Object leftObj, Object rightObj)
	{
	   int result = 0;
	   ClipItem left = (ClipItem)leftObj;
	   ClipItem right = (ClipItem)rightObj;

	   double lval;
	   double rval;

	   ChartItem parent = sorter;
      Object leftValue = parent.host.resolveValue(left);
	   Object rightValue = parent.host.resolveValue(right);

	   // When either side does not resolve to a ShapeAnnotation, the pair counts as equal.
	   if (leftValue != null && leftValue instanceof ShapeAnnotation && rightValue != null && rightValue instanceof ShapeAnnotation)
         {
            ShapeAnnotation lnode = (ShapeAnnotation)leftValue;
            ShapeAnnotation rnode = (ShapeAnnotation)rightValue;

            lval = Math.abs(lnode.value.getComputedValue());
            rval = Math.abs(rnode.value.getComputedValue());

            if (BumpChartExtension.matchesSlot(0, lnode.value.displayInfo, "VALUE") || BumpChartExtension.matchesSlot(1, lnode.value.displayInfo, "TARGET"))
               lval = -Double.MAX_VALUE;
            
            if (BumpChartExtension.matchesSlot(0, rnode.value.displayInfo, "VALUE") || BumpChartExtension.matchesSlot(1, rnode.value.displayInfo, "TARGET"))
               rval = -Double.MAX_VALUE;

            // A sortColumn of -1 turns off the header-level check.
            if (this.sortColumn != -1)
            {
               if (lnode.value.getHeaderLevel() == this.sortColumn)
                  lval = -Double.MAX_VALUE;
                  
               if (rnode.value.getHeaderLevel() == this.sortColumn)
                  rval = -Double.MAX_VALUE;
            }
                  
            if (Double.isNaN(lval))
               lval = -Double.MAX_VALUE;
                  
            if (Double.isNaN(rval))
               rval = -Double.MAX_VALUE;

            // The arguments are swapped to sort in descending order: values -5 and 3 become 5 and
            // 3, and Double.compare(3, 5) is negative, so the -5 item comes first.
            result = Double.compare(rval, lval);
         }

         return result;			
	}
}
