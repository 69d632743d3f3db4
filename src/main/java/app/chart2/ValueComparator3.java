/*
 * Compares objects by the kind chosen through mode: mode 0 compares Cells by their long or
 * computed value, and any other mode compares PlotElements by anchor y in ascending order.
 */
package app.chart2;

import app.data.Cell;
import java.util.Comparator;

public final class ValueComparator3 implements Comparator
{
   public final int mode;

	public ValueComparator3(int mode)
	{
	   this.mode = mode;
	}

	@Override
    public final int compare(Object left, Object right)
	{
	   switch (this.mode)
	   {
	      case 0:
   			// In this mode both arguments must be Cells, or the casts throw ClassCastException.
   			Cell lcell = (Cell)left;
               Cell rcell = (Cell)right;

               // Long values are compared only when both cells have a nonzero longValue;
               // otherwise computed values are compared.
               if (lcell.longValue != 0L && rcell.longValue != 0L)
                  return Long.valueOf(lcell.longValue).compareTo(rcell.longValue);
               else
                  return Double.valueOf(lcell.getComputedValue()).compareTo(rcell.getComputedValue());
         
	      default:
   			PlotElement leftNode = (PlotElement)left;
            PlotElement rightNode = (PlotElement)right;

            // Elements that are not PathElements, and NaN positions below, get -Double.MAX_VALUE,
            // so they sort before any other y.
            double lval = leftNode instanceof PathElement ? ((PathElement)leftNode).anchor.y : -Double.MAX_VALUE;
            double rval = rightNode instanceof PathElement ? ((PathElement)rightNode).anchor.y : -Double.MAX_VALUE;

            if (Double.isNaN(lval))
               lval = -Double.MAX_VALUE;
                  
            if (Double.isNaN(rval))
               rval = -Double.MAX_VALUE;

            return Double.compare(lval, rval);
	   }
	}
}
