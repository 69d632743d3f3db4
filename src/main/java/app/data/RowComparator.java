/*
 * Orders rows, given as DataColumn objects, by a list of sort keys: it compares the two rows'
 * cells at each key's column index and returns at the first key that gives a non-zero result.
 * Cells with a non-zero longValue compare by that value and sort after cells without one in
 * ascending order. Otherwise STRING cells use natural text comparison and the rest compare
 * computed values. A negative sortDirection reverses each outcome.
 */
package app.data;

import map.ParamChecks;

import java.util.Comparator;
import java.util.List;

public final class RowComparator implements Comparator
    {
      public boolean caseSensitive;
      public List sortKeys; // SortKey entries

      @Override
      public final int compare(Object first, Object second)
      {
        DataColumn firstRow = (DataColumn)first;
        DataColumn secondRow = (DataColumn)second;
        int result = 0;

        // sortKeys must be non-null, and both rows must hold a cell at every key's column; an
        // empty list makes all rows compare equal.
        for(int index = 0; index < this.sortKeys.size(); ++index)
        {
          int column = ((SortKey)this.sortKeys.get(index)).columnIndex;
          int direction = ((SortKey)this.sortKeys.get(index)).sortDirection;
          Cell firstCell = firstRow.getCell(column);
          Cell secondCell = secondRow.getCell(column);

          if(firstCell.longValue != 0L && secondCell.longValue != 0L)
          {
            long difference = firstCell.longValue - secondCell.longValue;
            if(difference < 0L)
            {
              result = -1;
            }
            else if(difference > 0L)
            {
              result = 1;
            }
            else
            {
              result = 0;
            }

            if(result != 0 && direction < 0)
            {
              result *= -1;
            }
          }
          else if(firstCell.longValue != 0L)
          {
            if(direction < 0)
            {
              result = -1;
            }
            else
            {
              result = 1;
            }
          }
          else if(secondCell.longValue == 0L)
          {
            // The STRING test reads only the first cell's formula text.
            if(firstCell.getFormulaText().equals("STRING"))
            {
              result = ParamChecks.naturalCompare(firstCell.text, secondCell.text, this.caseSensitive);
              if(result != 0 && direction < 0)
              {
                result *= -1;
              }
            }
            else
            {
              Double firstValue = Double.valueOf(firstCell.getComputedValue());
              Double secondValue = Double.valueOf(secondCell.getComputedValue());
              if(Double.isNaN(firstValue.doubleValue()))
              {
                // NaN becomes the lowest double, so NaN rows sort first in ascending order and two
                // NaN values compare equal.
                firstValue = Double.valueOf(-1.7976931348623157E308D);
              }

              if(Double.isNaN(secondValue.doubleValue()))
              {
                secondValue = Double.valueOf(-1.7976931348623157E308D);
              }

              result = firstValue.compareTo(secondValue);
              if(result != 0 && direction < 0)
              {
                result *= -1;
              }
            }
          }
          else if(direction >= 0)
          {
            result = -1;
          }
          else
          {
            result = 1;
          }

          if(result != 0)
          {
            return result;
          }
        }

        return result;
      }
    }
