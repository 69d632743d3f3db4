/*
 * Stores a column's cells in an Integer-keyed map and derives totals, sums, extremes and value
 * lists from them, with each method choosing which of null cells, header-flagged cells, flagged
 * cells and NaN values it skips. The five running doubles start as NaN, meaning "not computed
 * yet"; getTotal and getCachedSum fill them lazily through computeSum, while putCell keeps total
 * running as cells arrive. Storing a cell also links it back to this column as its formatInfo or
 * its displayInfo, and isIncluded and the mode checks in computeSum and collectValues read those
 * links. Constructors copy fields, duplicate settings into a new ColumnSettings, and may copy
 * cells or parse a timestamp from the name.
 */
package app.data;

import app.chart.ChartJsonParser;
import map.ParamChecks;
import app.map.FormatOptions;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class DataColumn
{
  /**
   * Also serves as a cell key: collectPreviousValues looks up this column's cell for a row by the
   * row's columnIndex.
   */
  public int columnIndex;
  public int rowCount;
  /**
   * Incremented once per putCell, even when the key already held a cell; the title constructors
   * set it to 1 or 0.
   */
  public int valueCount;

  /**
   * NaN until a value arrives; accumulateTotal adds to it, recalculateTotal rebuilds it from zero.
   */
  public double total;
  public double subtotal;
  /**
   * Filled once by getCachedSum; nothing in this class resets it.
   */
  public double cachedSum;
  /**
   * rawTotal and adjustedTotal are written by computeTotals with adjusted false and true
   * respectively.
   */
  public double rawTotal;
  public double adjustedTotal;

  /** Backing map for cell data stored in this column. */
  public Map cells;

  public String name;
  public String dataType;

  /**
   * Set in the title constructors from the name when the type contains DATE or equals STRING, or
   * for a LONG column titled Year.
   */
  public long timestamp;

  public String title;
  public String unit;
  public String label;

  public boolean grouped;
  public boolean enabled;
  public boolean pinned;

  public boolean percentage;
  public boolean timeBased;

  public boolean ascending;

  public Object userData;
  public Map metadata;

  public String format;

  public ColumnSettings settings;

  public boolean lockedLayout;

  public String description;

  public double weight = 0.0;

  public boolean reversed = false;

  public boolean excluded = false;
  public boolean filtered = false;

  public render.Color2 color;
  public boolean stacked;
  public boolean forecast;
  public boolean expandable;
  public boolean expanded;
  /** The column this one is the period comparison of, or null. */
  public DataColumn comparisonOf;
  public boolean isOther;
  public boolean highlighted;
  public boolean dimmed;
  public boolean flagged;
  public boolean locked;
  public boolean visible = true;
  public boolean weighted;
  public boolean plain;
  public String link;
  public String dateFormat;
  public String code;
  public String columnType;
  public String extraInfo;
  public Map extraParams;
  public double sortValue;
  public int series;
  public int seriesKey;
  public long longValue;

  public DataColumn()
  {
    this.total = Double.NaN;
    this.subtotal = Double.NaN;
    this.cachedSum = Double.NaN;
    this.rawTotal = Double.NaN;
    this.adjustedTotal = Double.NaN;

    this.cells = new HashMap();
  }

  /**
   * Copies counts, totals and descriptive fields, but not cells; subtotal and cachedSum stay NaN
   * so they are recomputed on demand, metadata is shared, and fields such as color, excluded and
   * visible keep their defaults.
   */
  public DataColumn(DataColumn other)
  {
    this.total = Double.NaN;
    this.subtotal = Double.NaN;
    this.cachedSum = Double.NaN;
    this.rawTotal = Double.NaN;
    this.adjustedTotal = Double.NaN;

    this.cells = new HashMap();

    this.columnIndex = other.columnIndex;
    this.rowCount = other.rowCount;
    this.valueCount = other.valueCount;
    this.total = other.total;
    this.rawTotal = other.rawTotal;
    this.adjustedTotal = other.adjustedTotal;
    this.name = other.name;
    this.dataType = other.dataType;
    this.timestamp = other.timestamp;
    this.title = other.title;
    this.unit = other.unit;
    this.label = other.label;
    this.grouped = other.grouped;
    this.enabled = other.enabled;
    this.pinned = other.pinned;
    this.percentage = other.percentage;
    this.timeBased = other.timeBased;
    this.ascending = other.ascending;
    this.metadata = other.metadata;
    this.format = other.format;

    if(other.settings != null)
    {
      this.settings = new ColumnSettings(other.settings);
    }

    this.lockedLayout = other.lockedLayout;
    this.description = other.description;
  }

  /**
   * Copies naming fields and settings, then copies every cell into new Cell objects linked to this
   * column. Because total starts as NaN, it ends as the sum of the copied cells' non-NaN computed
   * values, or NaN when there are none.
   */
  public DataColumn(DataColumn other, boolean asFormatInfo)
  {
    this.total = Double.NaN;
    this.subtotal = Double.NaN;
    this.cachedSum = Double.NaN;
    this.rawTotal = Double.NaN;
    this.adjustedTotal = Double.NaN;

    this.cells = new HashMap();

    this.title = other.title;
    this.unit = other.unit;
    this.name = other.name;
    this.dataType = other.dataType;

    if(other.timestamp != 0L)
    {
      this.timestamp = other.timestamp;
    }

    this.metadata = other.metadata;

    if(other.settings != null)
    {
      this.settings = new ColumnSettings(other.settings);
    }

    this.lockedLayout = other.lockedLayout;

    // Keeps the source keys (byIndex false) and skips nothing; each putCell raises valueCount and
    // total.
    this.copyCells(other, asFormatInfo, false, false);
  }

  /**
   * Constructs a DataColumn holding a single Cell.
   *
   * @param title  title of the column
   * @param name  name of the column
   * @param dataType  data type string of the column (DATE, STRING, etc.)
   * @param columnIndex  index of the column
   * @param cell  Cell to store, may be null
   * @param asFormatInfo  whether this column becomes the Cell's "formatInfo" column, or its "displayInfo" column
   * @param key  key of the Cell in the Map of Cells
   */
  public DataColumn(String title, String name, String dataType, int columnIndex, Cell cell, boolean asFormatInfo, int key)
  {
    this.total = Double.NaN;
    this.subtotal = Double.NaN;
    this.cachedSum = Double.NaN;
    this.rawTotal = Double.NaN;
    this.adjustedTotal = Double.NaN;
    
    this.cells = new HashMap();

    this.title = title;
    this.name = name;
    this.dataType = dataType;
    // Set to 1 even when cell is null, because the key is stored either way.
    this.valueCount = 1;
    this.columnIndex = columnIndex;

    // total is NaN at this point, so accumulateTotal replaces it with the cell's computed value,
    // or leaves it NaN when that value is NaN.
    if(cell != null)
    {
      this.accumulateTotal(cell);

      if(asFormatInfo)
      {
        cell.formatInfo = this;
      }
      else
      {
        cell.displayInfo = this;
      }
    }

    // A null cell is still stored under its key, so cells.size() counts it; the iterating methods
    // skip null values.
    this.cells.put(key, cell);

    //  Parse date strings to timestamp as necessary
    if(dataType.contains("DATE") || dataType.equals("STRING"))
    {
      // dataType must be non-null. Any type containing DATE qualifies, but STRING must match
      // exactly; a LONG column titled Year goes through parseYear instead.
      this.timestamp = ChartJsonParser.parseDate(name, title, null, null);
    }
    else if(dataType.equals("LONG") && title != null && title.equals("Year"))
    {
      this.timestamp = ChartJsonParser.parseYear(name);
    }
  }

  /**
   * Like the single-cell constructor but with no cell: valueCount is 0 and total stays NaN until
   * cells are added.
   */
  public DataColumn(String title, String name, String dataType, int columnIndex)
  {
    this.total = Double.NaN;
    this.subtotal = Double.NaN;
    this.cachedSum = Double.NaN;
    this.rawTotal = Double.NaN;
    this.adjustedTotal = Double.NaN;

    this.cells = new HashMap();

    this.title = title;
    this.name = name;
    this.dataType = dataType;
    this.valueCount = 0;
    this.columnIndex = columnIndex;

    //  Parse date strings to timestamp as necessary
    if(dataType.contains("DATE") || dataType.equals("STRING"))
    {
      this.timestamp = ChartJsonParser.parseDate(name, title, null, null);
    }
    else if(dataType.equals("LONG") && title != null && title.equals("Year"))
    {
      this.timestamp = ChartJsonParser.parseYear(name);
    }
  }

  /**
   * Leaves columnIndex at 0 and does not parse a timestamp.
   */
  public DataColumn(String name, String dataType)
  {
    this.total = Double.NaN;
    this.subtotal = Double.NaN;
    this.cachedSum = Double.NaN;
    this.rawTotal = Double.NaN;
    this.adjustedTotal = Double.NaN;

    this.cells = new HashMap();

    this.name = name;
    this.dataType = dataType;
  }

  /** True when the enabled state of the cell's display column matches the given flag. */
  public static boolean isIncluded(Cell cell, boolean enabled)
  {
    // Equivalent to enabled == cell.displayInfo.enabled: passing false keeps cells whose display
    // column is disabled. displayInfo must be non-null.
    return !enabled && !cell.displayInfo.enabled?true:enabled && cell.displayInfo.enabled;
  }

  /**
   * With one entry, returns it; otherwise sorts the keys ascending and returns the cell under the
   * second-largest key. For example, keys {0, 3, 7} give the cell at key 3.
   */
  public final Cell penultimateCell()
  {
    if(this.cells.size() > 0)
    {
      if(this.cells.size() == 1)
      {
        return (Cell)this.cells.values().toArray()[0];
      }
      else
      {
        Set keys = this.cells.keySet();
        ArrayList sortedKeys = new ArrayList(keys);
        Collections.sort(sortedKeys);
        return (Cell)this.cells.get(sortedKeys.get(sortedKeys.size() - 2));
      }
    }
    else
    {
      return null;
    }
  }

  /**
   * Sums the raw number of each non-null cell that has neither flag and a non-NaN number; returns
   * 0 for an empty map. With enabledOnly, each cell's displayInfo must be non-null.
   */
  public final double sumValues(boolean enabledOnly)
  {
    double sum = 0.0D;

    Iterator iterator = this.cells.values().iterator();

    while(true)
    {
      while(true)
      {
        Cell cell;
        do
        {
          if(!iterator.hasNext())
          {
            return sum;
          }

          cell = (Cell)iterator.next();
        }
        while(cell == null || cell.hasFlag() || cell.hasHeaderFlag() || Double.isNaN(cell.number));

        if(enabledOnly)
        {
          if(cell.displayInfo.enabled)
          {
            sum += cell.number;
          }
        }
        else
        {
          sum += cell.number;
        }
      }
    }
  }

  /**
   * Computes with computed values and excludes grouped columns. A NaN result is not cached, so a
   * grouped column or one with no qualifying cell recomputes on every call.
   */
  public final double getTotal()
  {
    if(Double.isNaN(this.total))
    {
      this.total = this.computeSum(false, true, false);
    }

    return this.total;
  }

  /**
   * Unlike sumValues, this neither skips flagged cells nor checks for NaN, so one enabled cell
   * with a NaN computed value makes the whole result NaN.
   */
  public final double sumEnabled()
  {
    double sum = 0.0D;
    Cell cell;
    Iterator iterator = this.cells.values().iterator();

    while(iterator.hasNext())
    {
      cell = (Cell)iterator.next();

      if(cell != null && cell.displayInfo != null && !cell.hasHeaderFlag())
      {
        if(cell.displayInfo.enabled)
        {
          sum += cell.getComputedValue();
        }
      }
    }

    return sum;
  }

  /**
   * The flag matters only on the first successful call; afterwards the cached value is returned
   * whatever is passed.
   */
  public final double getCachedSum(boolean useComputedValue)
  {
    if(Double.isNaN(this.cachedSum))
    {
      this.cachedSum = this.computeSum(true, useComputedValue, false);
    }

    return this.cachedSum;
  }

  /**
   * Returns an empty list for grouped columns. Otherwise it adds each non-NaN computed value of
   * the child at childIndex, in map iteration order.
   */
  public final ArrayList collectValues(int childIndex)
  {
    ArrayList values = new ArrayList();

    if(!this.grouped)
    {
      // 0 means undecided; the first non-null cell sets 1 or 2.
      byte mode = 0;
      Iterator iterator = this.cells.values().iterator();

      while(true)
      {
        while(true)
        {
          Cell cell;
          do
          {
            if(!iterator.hasNext())
            {
              return values;
            }

            cell = (Cell)iterator.next();
          }
          while(cell == null);

          //  Decided once, by the first cell: does this column act as the cells' format column?
          if(mode == 0)
          {
            DataColumn formatColumn = cell.formatInfo;

            if(formatColumn != null && formatColumn == this)
            {
              mode = 1;
            }
            else
            {
              mode = 2;
            }
          }

          // The value comes from the child, but the flag tests below are made on the parent cell.
          if(cell.getChild(childIndex) != null)
          {
            double value;
            if(mode == 1)
            {
              value = cell.getChild(childIndex).getComputedValue();
              if(!Double.isNaN(value) && !cell.hasHeaderFlag())
              {
                values.add(value);
              }
            }
            else
            {
              value = cell.getChild(childIndex).getComputedValue();
              if(!Double.isNaN(value) && !cell.hasFlag())
              {
                values.add(value);
              }
            }
          }
        }
      }
    }
    else
    {
      return values;
    }
  }

  /**
   * Keeps the computed values of non-null cells that have a display column, no header flag, no
   * flag and a non-NaN value. includedOnly further keeps only cells whose display column is
   * disabled, through isIncluded(cell, false).
   */
  public final ArrayList collectValidValues(boolean includedOnly)
  {
    ArrayList values = new ArrayList();
    Iterator iterator = this.cells.values().iterator();

    while(true)
    {
      Cell cell;
      do
      {
        do
        {
          do
          {
            do
            {
              do
              {
                do
                {
                  if(!iterator.hasNext())
                  {
                    return values;
                  }

                  cell = (Cell)iterator.next();
                }
                while(cell == null);
              }
              while(cell.displayInfo == null);
            }
            while(cell.hasHeaderFlag());
          }
          while(cell.hasFlag());
        }
        while(Double.isNaN(cell.getComputedValue()));
      }
      while(includedOnly && !isIncluded(cell, false));

      values.add(cell.getComputedValue());
    }
  }

  /**
   * Visits at most limit visible rows, starting from chartData's first visible row, and uses each
   * row's columnIndex as the key into this column's cells. count rises for every visited row, not
   * per value added: with limit 3 and a NaN in the second row, two values come back. A limit of
   * zero or less returns an empty list.
   */
  public final ArrayList collectPreviousValues(ChartData chartData, int limit, boolean includedOnly)
  {
    ArrayList values = new ArrayList();
    DataColumn row = chartData.firstVisibleRow();

    for(int count = 0; count < limit && row != null; row = chartData.nextVisibleRow(row))
    {
      Cell cell = (Cell)this.cells.get(row.columnIndex);

      if(cell != null && cell.displayInfo != null && !cell.hasHeaderFlag() && !cell.hasFlag() && !Double.isNaN(cell.getComputedValue()) && (!includedOnly || isIncluded(cell, false)))
      {
        values.add(cell.getComputedValue());
      }

      ++count;
    }

    return values;
  }

  /**
   * Reports the settings' ascending field, or false without settings.
   */
  public final boolean isFlagged()
  {
    return this.settings != null?this.settings.ascending:false;
  }

  /**
   * Returns true at the first non-null cell that has neither flag and a non-NaN computed value,
   * without scanning further.
   */
  public final boolean hasValues()
  {
    Iterator iterator = this.cells.values().iterator();

    Cell cell;
    do
    {
      do
      {
        do
        {
          if(!iterator.hasNext())
          {
            return false;
          }

          cell = (Cell)iterator.next();
        }
        while(cell == null);
      }
      while(cell.hasHeaderFlag());
    }
    while(cell.hasFlag() || Double.isNaN(cell.getComputedValue()));

    return true;
  }

  /**
   * Both passes skip null cells, NaN computed values and header-flagged cells. The adjusted pass
   * sums bound values of protected cells only; the raw pass sums bound values of unprotected cells
   * whose display column is not excluded. For example, with a protected cell bound to 5, an
   * unprotected cell at 3 and an unprotected cell at 2 in an excluded column, adjustedTotal is 5
   * and rawTotal is 3. Grouped columns store 0.
   */
  public final void computeTotals(boolean adjusted)
  {
    double sum = 0.0D;

    if(!this.grouped)
    {
      for(Iterator iterator = this.cells.values().iterator(); iterator.hasNext(); )
      {
        Cell cell = (Cell)iterator.next();
        double value;
        if(cell != null && !Double.isNaN(cell.getComputedValue()) && !cell.hasHeaderFlag())
        {
          if(adjusted && cell.isProtected())
          {
            value = cell.getBoundValue(true);
          }
          else
          {
            // Reached when the cell is not both protected and in the adjusted pass; skipping
            // protected cells here and unprotected ones in the adjusted pass puts each cell into
            // at most one of the two totals.
            if(adjusted || cell.isProtected())
            {
              continue;
            }

            DataColumn displayColumn = cell.displayInfo;
            if(displayColumn != null && displayColumn.excluded)
            {
              continue;
            }

            value = cell.getBoundValue(true);
          }

          sum += value;
        }
      }
    }

    if(adjusted)
    {
      this.adjustedTotal = sum;
    }
    else
    {
      this.rawTotal = sum;
    }
  }

  /**
   * Starts from 0 rather than NaN and adds every non-null cell's non-NaN computed value, including
   * flagged and header-flagged cells that computeSum would skip.
   */
  public final void recalculateTotal()
  {
    this.total = 0.0D;

    Cell cell;
    for(Iterator iterator = this.cells.values().iterator(); iterator.hasNext(); )
    {
      cell = (Cell)iterator.next();

      if(cell != null && !Double.isNaN(cell.getComputedValue()))
      {
        this.total += cell.getComputedValue();
      }
    }
  }

  /**
   * A null or empty unit leaves the field null.
   */
  public final void setUnit(String unit)
  {
    this.unit = null;

    if(unit != null && unit.length() > 0)
    {
      this.unit = unit;
    }
  }

  /** Copies the cells of the source column; returns whether any non-positive cell was skipped. */
  public final boolean copyCells(DataColumn source, boolean asFormatInfo, boolean byIndex, boolean skipNonPositive)
  {
    boolean skipped = false;
    Map sourceCells = source.cells;

    // Reads keys 0 through size-1, so the source keys must be exactly that range; each copy is
    // appended through addCell after this column's existing cells. In both branches a NaN value
    // fails the comparisons and is copied.
    if(byIndex)
    {
      for(int index = 0; index < sourceCells.size(); ++index)
      {
        Cell cell = (Cell)sourceCells.get(index);

        if(skipNonPositive && !Double.isNaN(cell.getComputedValue()) && (cell.getComputedValue() == 0.0D || cell.getComputedValue() < 0.0D))
        {
          skipped = true;
        }
        else
        {
          this.addCell(new Cell((Cell)sourceCells.get(index)), asFormatInfo);
        }
      }
    }
    else
    {
      Set keys = sourceCells.keySet();
      Iterator iterator = keys.iterator();

      while(iterator.hasNext())
      {
        Integer key = (Integer)iterator.next();
        Cell cell = (Cell)sourceCells.get(key);

        // This branch keeps source keys, so a key already present here is overwritten, while
        // valueCount and total still grow.
        if(skipNonPositive && (cell.getComputedValue() == 0.0D || cell.getComputedValue() < 0.0D))
        {
          skipped = true;
        }
        else
        {
          this.putCell(new Cell((Cell)sourceCells.get(key)), asFormatInfo, key);
        }
      }
    }

    return skipped;
  }

  /**
   * The key is the current size: with keys 0 to n-1 present, the cell goes to n. With gaps, such
   * as keys {0, 2}, the new cell lands on key 2 and replaces it.
   */
  public final void addCell(Cell cell, boolean asFormatInfo)
  {
    this.putCell(cell, asFormatInfo, this.cells.size());
  }

  /**
   * cell must be non-null. Replacing an existing key does not subtract the old cell from total or
   * from valueCount.
   */
  public final void putCell(Cell cell, boolean asFormatInfo, int key)
  {
    ++this.valueCount;

    this.accumulateTotal(cell);

    if(asFormatInfo)
    {
      cell.formatInfo = this;
    }
    else
    {
      cell.displayInfo = this;
    }

    this.cells.put(key, cell);
  }

  /**
   * A NaN total means "nothing yet", so the first valid value replaces it instead of leaving it
   * NaN: NaN, then 4, then 6 gives 10.
   */
  public final void accumulateTotal(Cell cell)
  {
    if(cell != null && !Double.isNaN(cell.getComputedValue()))
    {
      if(!Double.isNaN(this.total))
      {
        this.total += cell.getComputedValue();
      }
      else
      {
        this.total = cell.getComputedValue();
      }
    }
  }

  /** Sums the cells' values; returns NaN when no cell contributed. */
  public final double computeSum(boolean useBoundValue, boolean useComputedValue, boolean includeGrouped)
  {
    double sum = 0.0D;
    boolean found = false;

    if(!this.grouped || includeGrouped)
    {
      // 0 means undecided; 1 and 2 are set by the first non-null cell.
      byte mode = 0;
      Iterator iterator = this.cells.values().iterator();

      while(iterator.hasNext())
      {
        Cell cell = (Cell)iterator.next();
        if(cell != null)
        {
          boolean computed = useComputedValue;

          // A time-based format column forces raw numbers or non-computed bound values, whatever
          // useComputedValue says.
          if(cell.formatInfo != null && cell.formatInfo.timeBased)
          {
            computed = false;
          }

          //  Decided once, by the first cell: does this column act as the cells' format column?
          if(mode == 0)
          {
            DataColumn formatColumn = cell.formatInfo;
            if(formatColumn != null && formatColumn == this)
            {
              mode = 1;
            }
            else
            {
              mode = 2;
            }
          }

          // Mode 1 excludes header-flagged cells and mode 2 excludes flagged cells; with
          // useBoundValue the NaN test is made on the bound value instead of the computed value.
          if(mode == 1)
          {
            if(!useBoundValue)
            {
              if(!Double.isNaN(cell.getComputedValue()) && !cell.hasHeaderFlag())
              {
                // A cell counts as found even when its raw number is NaN and nothing is added: one
                // cell with computed value 5 and number NaN, summed without computed values,
                // returns 0 rather than NaN.
                if(computed)
                {
                  sum += cell.getComputedValue();
                }
                else if(!Double.isNaN(cell.number))
                {
                  sum += cell.number;
                }

                found = true;
              }
            }
            else if(!Double.isNaN(cell.getBoundValue(computed)) && !cell.hasHeaderFlag())
            {
              sum += cell.getBoundValue(computed);
              found = true;
            }
          }
          else if(!useBoundValue)
          {
            if(!Double.isNaN(cell.getComputedValue()) && !cell.hasFlag())
            {
              if(computed)
              {
                sum += cell.getComputedValue();
              }
              else if(!Double.isNaN(cell.number))
              {
                sum += cell.number;
              }

              found = true;
            }
          }
          else if(!Double.isNaN(cell.getBoundValue(computed)) && !cell.hasFlag())
          {
            sum += cell.getBoundValue(computed);
            found = true;
          }
        }
      }

      if(found)
      {
        return sum;
      }
      else
      {
        return Double.NaN;
      }
    }
    else
    {
      return Double.NaN;
    }
  }

  /**
   * Afterwards cells is null: getCell and firstCell check for that, but methods that iterate cells
   * directly need a new map first.
   */
  public final void clearCells()
  {
    if(this.cells != null)
    {
      Iterator iterator = this.cells.values().iterator();

      while(iterator.hasNext())
      {
        Cell cell = (Cell)iterator.next();

        if(cell != null)
        {
          cell.clear();
        }
      }

      this.cells.clear();
    }

    this.cells = null;
  }

  /**
   * count rises for every entry, skipped or not, and the break comes after the entry is added, so
   * limit + 1 entries are examined: with limit 2, entries one to three are visited. Negative
   * values are made positive before adding.
   */
  public final double sumAbsoluteValues(int limit, boolean useNumber)
  {
    int count = 0;
    double sum = 0.0D;
    Cell cell;

    for(Iterator iterator = this.cells.values().iterator(); iterator.hasNext(); )
    {
      cell = (Cell)iterator.next();

      if(cell != null && !cell.hasFlag() && !Double.isNaN(cell.getComputedValue()))
      {
        double value;
        if(useNumber)
        {
          value = cell.number;
        }
        else
        {
          value = cell.getComputedValue();
        }

        if(value < 0.0D)
        {
          value *= -1.0D;
        }

        sum += value;
      }

      if(++count > limit)
      {
        break;
      }
    }

    return sum;
  }

  public final String getAggregationName()
  {
    return this.settings != null && this.settings.aggregation != null ? this.settings.aggregation.toString() : null;
  }

  /**
   * Uses every valid value, regardless of inclusion.
   */
  public final double getMedian()
  {
    ArrayList values = this.collectValidValues(false);
    return ParamChecks.median(values);
  }

  public final Cell getCell(int key)
  {
    return this.cells != null?(Cell)this.cells.get(key):null;
  }

  /**
   * Builds a cell from the column's own name: for types other than STRING and those containing
   * DATE, the name is parsed as a number, giving NaN when that fails; otherwise a text cell of
   * this type is made. dataType must be non-null.
   */
  public final Cell createCell()
  {
    String type = this.dataType;
    String value = this.name;
    FormatOptions defaultFormat = Cell.defaultFormat;
    Cell cell;

    if(!type.equals("STRING") && !type.contains("DATE"))
    {
      double number = ParamChecks.parseDoubleOr(value, Double.NaN);
      cell = new Cell(number);
    }
    else
    {
      cell = new Cell(value, type);
    }

    return cell;
  }

  public final double getValueAt(int key)
  {
    Cell cell = this.getCell(key);
    return cell != null?cell.getComputedValue():Double.NaN;
  }

  public final String getStringAt(int key)
  {
    Cell cell = this.getCell(key);
    return cell != null?cell.getRawText():null;
  }

  public final String getStyleName()
  {
    return this.settings != null?this.settings.style:null;
  }

  /**
   * Only cells whose max value is above zero count, so NaN maxima drop out; the result stays NaN,
   * not 0, when no cell qualifies. Each cell's display column enabled state must equal the flag.
   */
  public final double sumPositive(boolean enabled)
  {
    double sum = Double.NaN;
    Iterator iterator = this.cells.values().iterator();

    while(iterator.hasNext())
    {
      Cell cell = (Cell)iterator.next();

      if(cell != null && !cell.hasHeaderFlag() && cell.getMaxValue() > 0.0D && isIncluded(cell, enabled))
      {
        if(Double.isNaN(sum))
        {
          sum = cell.getMaxValue();
        }
        else
        {
          sum += cell.getMaxValue();
        }
      }
    }

    return sum;
  }

  public final String getAlignment()
  {
    return this.settings != null?this.settings.alignment:null;
  }

  /**
   * First probes keys 0 to size-1 and returns the first non-null cell found; only if all of those
   * are absent or null does it fall back to the smallest key. Keys {1, 5} return key 1 after
   * probing 0; keys {5, 9} find nothing at 0 or 1 and return key 5.
   */
  public final Cell firstCell()
  {
    if(this.cells != null && this.cells.size() > 0)
    {
      if(this.cells.size() == 1)
      {
        return (Cell)this.cells.values().toArray()[0];
      }
      else
      {
        for(int index = 0; index < this.cells.size(); ++index)
        {
          Cell cell = (Cell)this.cells.get(index);

          if(cell != null)
          {
            return cell;
          }
        }

        Set keys = this.cells.keySet();
        ArrayList sortedKeys = new ArrayList(keys);
        Collections.sort(sortedKeys);
        return (Cell)this.cells.get(sortedKeys.get(0));
      }
    }
    else
    {
      return null;
    }
  }

  /**
   * Returns the cell under the largest key; cells must be non-null.
   */
  public final Cell lastCell()
  {
    if(this.cells.size() > 0)
    {
      if(this.cells.size() == 1)
      {
        return (Cell)this.cells.values().toArray()[0];
      }
      else
      {
        Set keys = this.cells.keySet();
        ArrayList sortedKeys = new ArrayList(keys);
        Collections.sort(sortedKeys);

        return (Cell)this.cells.get(sortedKeys.get(sortedKeys.size() - 1));
      }
    }
    else
    {
      return null;
    }
  }

  /**
   * Returns the format column of the included cell with the greatest max value, or null when none
   * qualifies. The strict comparison keeps the first cell met on a tie, and a NaN maximum never
   * qualifies.
   */
  public final DataColumn findMaxColumn()
  {
    DataColumn result = null;
    double max = -1.7976931348623157E308D;
    Iterator iterator = this.cells.values().iterator();

    while(true)
    {
      while(true)
      {
        Cell cell;
        do
        {
          do
          {
            do
            {
              do
              {
                do
                {
                  if(!iterator.hasNext())
                  {
                    return result;
                  }

                  cell = (Cell)iterator.next();
                }
                while(cell == null);
              }
              while(cell.displayInfo == null);
            }
            while(cell.hasHeaderFlag());
          }
          while(cell.hasFlag());
        }
        while(!(cell.getMaxValue() > max) || !isIncluded(cell, false));

        max = cell.getMaxValue();
        result = cell.formatInfo;
      }
    }
  }

  public final double getIncludedAggregate()
  {
    ArrayList values = this.collectValidValues(true);

    return ParamChecks.sum(values);
  }

  /**
   * Produces "name : type", for example "Sales : DOUBLE"; a null name becomes "", and a null type
   * leaves just the name.
   */
  @Override
  public final String toString()
  {
    String text = this.name != null?this.name:"";
    return this.dataType != null?TextMathUtils.concatThree(text, " : ", this.dataType):text;
  }

  /**
   * Returns -Double.MAX_VALUE, not NaN, when no cell qualifies; enabled selects cells through
   * isIncluded.
   */
  public final double getMaxValue(boolean enabled)
  {
    double max = -1.7976931348623157E308D;
    Iterator iterator = this.cells.values().iterator();

    while(true)
    {
      while(true)
      {
        Cell cell;
        do
        {
          do
          {
            do
            {
              do
              {
                do
                {
                  if(!iterator.hasNext())
                  {
                    return max;
                  }

                  cell = (Cell)iterator.next();
                }
                while(cell == null);
              }
              while(cell.displayInfo == null);
            }
            while(cell.hasHeaderFlag());
          }
          while(cell.hasFlag());
        }
        while(!(cell.getMaxValue() > max) || !isIncluded(cell, enabled));

        max = cell.getMaxValue();
      }
    }
  }

  /**
   * The mirror of findMaxColumn: the format column of the included cell with the smallest min
   * value, keeping the first on a tie, or null when none qualifies.
   */
  public final DataColumn findMinColumn()
  {
    DataColumn result = null;
    double min = 1.7976931348623157E308D;

    Iterator iterator = this.cells.values().iterator();

    while(true)
    {
      while(true)
      {
        Cell cell;
        do
        {
          do
          {
            do
            {
              do
              {
                do
                {
                  if(!iterator.hasNext())
                  {
                    return result;
                  }

                  cell = (Cell)iterator.next();
                }
                while(cell == null);
              }
              while(cell.displayInfo == null);
            }
            while(cell.hasHeaderFlag());
          }
          while(cell.hasFlag());
        }
        while(!(cell.getMinValue() < min) || !isIncluded(cell, false));

        min = cell.getMinValue();
        result = cell.formatInfo;
      }
    }
  }

  /**
   * Minimum, maximum and average all use the included valid values from collectValidValues(true).
   */
  public final double getMinimum()
  {
    ArrayList values = this.collectValidValues(true);

    return ParamChecks.min(values);
  }

  public final double getMaximum()
  {
    return ParamChecks.max(this.collectValidValues(true));
  }

  public final double getAverage()
  {
    return ParamChecks.mean(this.collectValidValues(true));
  }

  public final boolean isCalculated()
  {
    return this.settings != null && this.settings.calculated;
  }

  /**
   * Returns Double.MAX_VALUE when no cell qualifies; enabled selects cells through isIncluded.
   */
  public final double getMinimumKey(boolean enabled)
  {
    double min = 1.7976931348623157E308D;
    Iterator iterator = this.cells.values().iterator();

    while(true)
    {
      while(true)
      {
        Cell cell;
        do
        {
          do
          {
            do
            {
              do
              {
                do
                {
                  if(!iterator.hasNext())
                  {
                    return min;
                  }

                  cell = (Cell)iterator.next();
                }
                while(cell == null);
              }
              while(cell.displayInfo == null);
            }
            while(cell.hasHeaderFlag());
          }
          while(cell.hasFlag());
        }
        while(!(cell.getMinValue() < min) || !isIncluded(cell, enabled));

        min = cell.getMinValue();
      }
    }
  }

  public final String getDisplayName()
  {
    return this.label != null?this.label:this.name;
  }

  /**
   * A label always wins. Numeric formatting happens only when the name is non-empty, the type
   * counts as numeric and options are non-empty; LONG columns turn off auto-abbreviation. If the
   * name does not parse to a number, the raw name comes back.
   */
  public final String getLocalValue(String locale, Map options)
  {
    if(this.label != null)
    {
      return this.label;
    }
    else if(this.name != null && this.name.length() > 0 && ParamChecks.isNumericType(this.dataType) && options != null && options.size() > 0)
    {
      FormatOptions formatOptions = new FormatOptions();

      if(locale != null)
      {
        formatOptions.loadLocale(null, locale);
      }

      formatOptions.applyOptions(options);
      if(this.dataType.equals("LONG"))
      {
        formatOptions.setAutoAbbreviate(false);
      }

      Double number = ParamChecks.parseLenientDouble(this.name);
      return !Double.isNaN(number.doubleValue())?formatOptions.formatNumber(number):this.name;
    }
    else
    {
      return this.name;
    }
  }
}
