/*
 * Describes one sort criterion: the column by name and index, its data type, the direction whose
 * sign RowComparator reads, a display name and a reversed flag. The three-argument constructor
 * leaves columnIndex at 0.
 */
package app.data;

public final class SortKey
{
  public final String columnName;

  public String displayName;

  public int sortDirection; // negative sorts descending

  public boolean reversed;

  public int columnIndex;

  public final String dataType;

  public SortKey(String columnName, String dataType, int sortDirection)
  {
    this.columnName = columnName;
    this.sortDirection = sortDirection;
    this.dataType = dataType;
  }

  public SortKey(String columnName, int sortDirection, String dataType, boolean reversed, int columnIndex)
  {
    this.columnName = columnName;
    this.dataType = dataType;
    this.sortDirection = sortDirection;
    this.columnIndex = columnIndex;
    this.reversed = reversed;
  }
}
