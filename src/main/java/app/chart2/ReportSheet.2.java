package app.chart2;

import com.selsavan.charting.data.Aggregation;
import com.selsavan.charting.data.SortOrder;

import app.chart.ChartJsonParser;
import app.data.ChartData;
import app.data.ColumnConfig;
import app.data.ColumnInfo2;
import app.data.Criterion;
import app.data.DataColumn;
import app.data.SortKey;
import app.json.JsonObject2;
import app.map.ChartStrings;
import app.map.DataUtils;
import app.map.FormatOptions;
import render.Color;
import render.DrawItem;
import render.Rectangle;
import render.Stroke;
import render.TextSize;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReportSheet extends ChartContext
{
	public static final Color accentColor = new Color("CC2C1C");
	public static final Color TOTAL_COLOR;
	public static final Color ALT_ROW_COLOR;
	public static final int DEFAULT_VALUE;

	/** attributes ************************************************************/
	public RowList data;
	public RowList filterState; 		// subtotal rows
	public RowList cellState; 			// grand total rows
	public ChartData leftFont; 			// subtotal data
	public ChartData rightFont; 		// grand total data
	public ReportRow cellValue; 		// grand total row
	public boolean dirty;
	public boolean warnPartialData;
	public boolean collapsed;
	public boolean groupingEnabled;
	public boolean clampNegatives;
	public boolean blankNonNumeric;
	public boolean allowWrap;
	public boolean addGroupHeaders;
	public boolean autoCollapse;
	public boolean insertTotalRow;
	public Stroke cellStyle;
	public boolean applyTotalColorsToRowHeaders;
	public Stroke colheaderHorzBorder;
	public boolean collapseSingle;
	public double labelWidth;
	public Stroke axisStyle;
	public double heightCell;
	public Stroke collapsedStyle;
	public double endX;
	public double heightHeader;
	public int activeIndex;
	public Stroke badgePaint;
	public TextSize viewport;
	public int colGap;
	public Integer cachedIndex;
	public FormatOptions borderStyle2;
	public String optionText;
	public ArrayList<SortKey> sortColumns;
	public FormatOptions colorScheme;
	public Color cellStyleOverride;
	public ArrayList filters;
	public Color altRowKey;
	public boolean frozenRows;
	public Color baseStyle;
	public double barWidth;
	public Color altPaint;
	public double bottomMargin;
	public Color axisColorB;
	public Color borderColor;
	public double labelFontSize;
	public double bottomInset;

	public int   attrSubtotalHeaderRows = 0;
	public int   attrTotalRow = 6;
	public String  grandTotalLabel = localize("GRAND_TOTAL").toUpperCase();
	public  boolean autoFit = true;
	public  boolean allowHtmlLinksAndImages = true;
	public  boolean showLabels = true;
	public  boolean alphanumericSorting = true;
	public int colorIndex = -1;

	/** builds a grouped selection based on the data  */
	public final void buildRows() 
	{
		// Runs once: dirty is set at the end on every path, including when grouping is switched
		// off, so later calls return at once.
		if ( dirty ) return;
		if ( groupingEnabled && data!=null && data.headers!=null && data.headers.size()>0 && filterState!=null && filterState.rows!=null && filterState.rows.size()>0 )
		{
			if ( autoCollapse && addGroupHeaders ) this.addGroupHeaders = false; 		// prevent the two settings from overlapping
			ReportRow dataTotals = cellState!=null && cellState.size()>0? (ReportRow)cellState.rows.get(0) : null;
			int realInc = this.findFirstUnfrozenIndex();
			int total = 0;
			
			// The rounded grand total at the first unfrozen column, so 12.6 becomes 13; it stays 0
			// without a grand total row or cell.
			if ( dataTotals!=null && dataTotals.cellAt(realInc)!=null ) 
				total = (int)Math.round(dataTotals.cellAt(realInc).getNumericValue());
			int headerSize = data.headers.size();

			List dataRows = data.rows;		// these are the actual data rows
			ArrayList<ReportRow> output = new ArrayList<>();
			ArrayList<String> names = new ArrayList<>();
			HashMap<String,List<ReportRow>> map = new HashMap<>();
			int rowCount;
				
			// frozen rows at the top stay in place
			for (rowCount=0 ; rowCount<dataRows.size(); rowCount++)
			{
				// A null row in the frozen block is copied through; the loop stops at the first
				// non-null unfrozen row and rowCount carries on from there.
				ReportRow next = (ReportRow)dataRows.get(rowCount);
				if ( next!=null && next.frozen==false ) break;
				output.add(next);
			}
			
			// the subtotal rows give the group names and their order
			List groupRows = filterState.rows;
			// Subtotal rows fix the group order; a repeated name keeps its first position, and a
			// missing first cell gives a null key, which HashMap accepts. Groups named here but
			// with no data rows stay empty.
			for ( int i=0; i<groupRows.size(); i++ )
			{
				this.cancelLoad();
				ReportCell nextText = ((ReportRow)groupRows.get(i)).cellAt(0);
				String nextKey = null;
				if ( nextText!=null ) nextKey = nextText.getDisplayText();
				
				if ( map.get(nextKey)==null )
				{
					map.put(nextKey, new ArrayList<>());
					names.add(nextKey);
				}
			}
			
			// now, tally up the different possible rows of a grouping
			for ( ; rowCount<dataRows.size(); rowCount++ )
			{	
				this.cancelLoad();
				// Every row after the frozen block must be non-null, since cellAt is called on it.
				// Keys absent from the subtotals are appended in first-seen order.
				ReportRow next = (ReportRow)dataRows.get(rowCount);
				ReportCell nextText = next.cellAt(0);
				String nextKey = nextText!=null? nextText.getDisplayText() : null;
				List<ReportRow> partial = map.get(nextKey);
				
				if ( partial==null )
				{
					partial = new ArrayList<>();
					map.put(nextKey, partial);
					names.add(nextKey);
				}
				partial.add(next);
			}
				
			// finally, traverse each group, and add a group-header row before the group
			int innerInc = 0;
			int added = 0;
				
			for ( String nextKey : names ) 
			{
				this.cancelLoad();
				ArrayList<ReportRow> sublist = new ArrayList<>();
				List<ReportRow> partial = map.get(nextKey);
				if ( partial==null ) continue;

				String nextKeyStr;
				String groupLabel;
				if ( partial.size()>0 )
				{
					ReportRow firstRow = partial.get(0);
					if ( firstRow!=null )
					{
						ReportCell nextText = firstRow.cellAt(0);
						if ( nextText!=null ) groupLabel = nextText.getBaseText();
						else groupLabel = null;
						
						if ( nextText!=null && nextText.column.numeric && nextText.column.calendarColumn==false )
						{
							// format the numeric group name as if its column were frozen
							ReportRow header = nextText.column;
							// The column is marked frozen only while ensureText rebuilds the text;
							// the frozen flag and the cell's own text are then restored, so only
							// the group label gets that format and later rows of the column are
							// unaffected.
							String backup = nextText.text;
							nextKeyStr = groupLabel;
							boolean backupFrozen = header.frozen;
							
							nextText.text = null;
							header.frozen = true;
							nextText.ensureText();
							if ( nextText.prefix!=null && nextText.prefix.length()>0 ) nextText.label = TextMathUtils.concatThree(nextText.prefix, " ", nextText.text);
							else nextText.label = nextText.text; 
							nextText.column.frozen = backupFrozen;
							nextText.text = backup;
							groupLabel = nextText.label;
						}
						else nextKeyStr = groupLabel;
					}
					else 
					{
						nextKeyStr = null;
						groupLabel = null;
					}
				}
				else
				{
					nextKeyStr = nextKey;
					groupLabel = null;
				}

				int groupIndex;
				if ( addGroupHeaders ) 
				{
					// Empty groups get no header row.
					if ( partial.size()<=0 ) continue;

					ReportRow groupRow = new ReportRow(true);
					// The header takes innerInc and its group's rows start one later.
					groupIndex = innerInc + 1;
					groupRow.index = innerInc;
					groupRow.groupKey = nextKey;
					groupRow.label = nextKey;
					if (groupRow.name == null ) groupRow.name = nextKey;
					
					newCell(groupRow, nextKeyStr).overrideText = nextKey;
					for (int i=1; i<headerSize; i++) newCell(groupRow, "");
					groupRow.level=0;
					groupRow.fillColor = axisColorB;
					groupRow.depth=attrSubtotalHeaderRows;
					groupRow.groupHeader = true;
					groupRow.applyBold(allowWrap);
					output.add(groupRow);
				}
				else groupIndex = innerInc;
				
				// With autoCollapse one index is reserved ahead of the group's rows for the total
				// row that addTotalColumn places at groupIndex; otherwise the total follows the
				// rows and takes innerInc after them. From innerInc 0 with three rows,
				// autoCollapse gives rows 1 to 3, otherwise rows 0 to 2 and the total 3.
				innerInc = autoCollapse ? groupIndex + 1 : groupIndex;
				
				Iterator<ReportRow> rowIter = partial.iterator();
				ReportRow row = null;
				while ( rowIter.hasNext() )
				{
					row = rowIter.next();
					row.index = innerInc;
					sublist.add(row);
					innerInc++;
				}
				
				// The map lists are emptied once copied; sublist and output now hold the rows.
				partial.clear();
				
				// addGroupHeaders is already false whenever autoCollapse is set, so this branch
				// puts the total row above the group's rows and the other branch puts it below.
				if (autoCollapse && !addGroupHeaders)
				{
					if ( sublist.size()!=0 )
					{
						// A one-row group gets no total row under collapseSingle, and its row is
						// put at level 0.
						if ( collapseSingle && sublist.size()<=1 )
						{
							if ( sublist.size()==1 ) sublist.get(0).groupLevel = 0; 	// start with the level on the same line as the group name
						}
						else this.addTotalColumn(output, groupLabel, nextKey, added++, groupIndex, total, dataTotals, row);
					}
					output.addAll(sublist);
				}
				else
				{
					output.addAll(sublist);
					if ( sublist.size()!=0 )
					{
						if ( collapseSingle && sublist.size()<=1 )
						{
							if ( sublist.size()==1 ) sublist.get(0).groupLevel = 0; 	// start with the level on the same line as the group name
						}
						else this.addTotalColumn(output, groupLabel, nextKey, added++, innerInc++, total, dataTotals, row);
					}
				}
			}
			
			RowList newr = new RowList(output, data.headers, this);
			RowList old = data;
			newr.insertIndex = old.insertIndex;
			newr.pinned = old.pinned;
			// Rows and headers are detached before clear() so the old list holds no reference to
			// the headers list the new one shares.
			old.rows = null;
			old.headers = null;
			old.clear();
			data = newr;

			// point every column at the cells of the regrouped rows
			if ( newr.rows!=null && newr.rows.size()>0 && newr.headers!=null && newr.headers.size()>0 )
			{
				for ( ReportRow header : (List<ReportRow>)newr.headers )
				{
					if ( header==null ) continue;
					HashMap<Integer,ReportCell> newMap = new HashMap<>();
					int index = header.index;
					// Keys are row positions in the new order; null rows and rows without this
					// cell still count a position but are left out, so the map can have gaps.
					Integer nextk = 0;
					
					for ( ReportRow nextRowj : (List<ReportRow>)newr.rows )
					{
						if ( nextRowj!=null )
						{
							ReportCell nextMapEntry = nextRowj.cellAt(index);
							if ( nextMapEntry!=null ) 
							{
								nextMapEntry.column = header;
								newMap.put(nextk, nextMapEntry);
							}
						}
						nextk = nextk.intValue() + 1;
					}
					if ( header.cellMap!=null ) header.cellMap.clear();
					header.cellMap = newMap;
				}
			}
		}
		else this.groupingEnabled = false;
		dirty = true;
	}
	
	public final String serializeFilters()
	{
		// Empty string when there are no filters, otherwise each filter list as JSON in a
		// bracketed, comma-separated array.
		StringBuilder s = new StringBuilder();
		
		if ( this.filters!=null && this.filters.size()>0 )
		{
				s.append("[");
				Iterator iter = this.filters.iterator();
				while ( iter.hasNext() )
				{
					s.append(ChartStrings.filterListJson((List)iter.next()));
					s.append(",");
				}
				ChartStrings.removeTrailingComma(s);
				s.append("]");
		}
		return s.toString();
	}

	/** load this to set the sort appropriate to our unique, un-duplicated sort column set  */
	public final void loadSortOrder()
	{
		// sortColumns is rebuilt only when annotations exist; otherwise it is left as it is and
		// column_sort is not read.
		if ( this.dataModel!=null && this.dataModel.annotations!=null && this.dataModel.annotations.size()>0 )
		{
			sortColumns = new ArrayList<>();
			for ( ColumnConfig csc: (List<ColumnConfig>)this.dataModel.annotations )
			{
				this.cancelLoad();
				// Anything but DESCENDING, null included, sorts ascending as 1.
				int order = csc.sortOrder == SortOrder.DESCENDING? -1 : 1;
				String column = csc.columnName, label = csc.label;
				
				if ( column==null && csc.pattern!=null )  	// the column is looked up by pattern instead of name
				{
					Aggregation aggregation = csc.aggregation;
					String type = aggregation!=null? aggregation.toString() : null;
					// Lookup by pattern and aggregation first, then pattern alone; an annotation
					// that still resolves to no column is dropped.
					DataColumn formula = this.dataModel.findColumnByKeyAndValue(csc.pattern, type);
					if ( formula==null ) formula = this.dataModel.findColumnByKey(csc.pattern);
					
					if ( formula!=null ) column = formula.name;
				}
				
				if ( column!=null ) 
				{
					SortKey key = new SortKey(column, label, order);
					Aggregation aggregation = csc.aggregation;
					if ( aggregation!=null ) key.displayName = aggregation.toString();
					sortColumns.add(key);
				}
			}
			
			String col = this.getOption("column_sort");
			
			if (col!=null)
			{	
				ArrayList<SortKey> extra = ChartJsonParser.parseSortOrders(logger,col);
				
				if ( extra!=null && extra.size()>0 )
				{
					nextExtra:
					for (SortKey nextkey : extra)
					{
						// An option entry for a column already present only overrides its
						// direction, keeping its label and position; other entries are appended.
						if ( this.sortColumns!=null && this.sortColumns.size()!=0 )
						{
							for ( SortKey keyb : this.sortColumns )
							{
								if ( keyb.columnName!=null && keyb.columnName.equals(nextkey.columnName))
								{
									keyb.sortDirection = nextkey.sortDirection;
									continue nextExtra;
								}
							}
						}
						this.sortColumns.add(nextkey);
					}
				}
			}
			
			this.updateColumnSort();
		}
		// Removed whenever rows are frozen, even when the option was not read.
		if (this.frozenRows) this.removeOption("column_sort");
	}

	@Override
	public final boolean isSheet() { return true; }

	public final void buildTotalRow() 
	{
		// cellValue doubles as the built flag: the row is made once, only while collapsed and when
		// a grand total row exists.
		if ( this.collapsed == false || data==null || cellState == null || cellState.size()<=0 || this.cellValue!=null ) return;
		this.cancelLoad();
		
		ReportRow rowTotal = cellState!=null && cellState.size()>0? (ReportRow)cellState.rows.get(0) : null;
		int realInc = this.findFirstUnfrozenIndex();
		int total = rowTotal!=null && rowTotal.cellAt(realInc)!=null? (int)Math.round(rowTotal.cellAt(realInc).getNumericValue()) : 0;
		this.cellValue = new ReportRow(true);
		this.cellValue.extras = true;
		ReportRow visibleHeader = findFirstVisibleHeader();
		this.cellValue.sheet = this; 
		this.cellValue.applyColors(baseStyle, altRowKey);
		this.cellValue.setPadding(attrTotalRow);
		int dataSize = data.size();
		int index = 0;
		boolean first = true;
		
		for (ReportRow row: (List<ReportRow>)data.headers)
		{
			// Hidden and total columns get a blank cell that still carries the grand total's data
			// cell, and they end the first-column state, so the label appears only when the first
			// header is visible.
			if ( row.hidden || row.totalRow ) 
			{
				ReportCell cellSample = new ReportCell("");
				ReportCell rowCell = rowTotal.cellAt(index);
				if (rowCell!=null) cellSample.dataCell = rowCell.dataCell;
				cellSample.column=row;
				cellSample.applyState(this.baseStyle,this.altRowKey, this);
				this.cellValue.appendCell(cellSample, true);
				row.addCell(cellSample,false, dataSize);
				++index;
				first = false;
				continue;
			}
			
			/** add the total to the bottom of the set, which has to be computed on the fly  */
			ReportCell rowCell = rowTotal!=null? rowTotal.cellAt(index) : null;
			ReportCell cell = new ReportCell(rowCell);
			String sub = row.customTitle;
			sub = row.hideText? null : sub;
			cell.prefix = sub;
			
			if ( first ) 
			{
				cell.setText(this.grandTotalLabel);
				if ( row.hideText ) cell.setText("");
				cell.prefix = null;
			}
			
			// dataType must be non-null. A column whose type names none of LONG, DOUBLE or DECIMAL
			// is blanked with NaN, or shows a count: the data cell's text when its computed value
			// is a number, otherwise the rounded total.
			if ( !row.dataType.contains("LONG") && !row.dataType.contains("DOUBLE") && !row.dataType.contains("DECIMAL") && first==false )
			{ 
				if ( blankNonNumeric ) 
				{ 
					cell.setText("");
					cell.numericValue = Double.NaN;
					cell.dataCell = null;
				}
				else
				{
					String str = localize("COUNT");
					str = row.customTitle!=null && row.customTitle.length()>0? row.customTitle : str;
					str = row.hideText? null : str;	
					
					if ( rowCell!=null && rowCell.dataCell!=null && !Double.isNaN(rowCell.dataCell.getComputedValue()) ) 
						 cell.setText(rowCell.dataCell.text);
					else cell.setText(""+total);
					cell.prefix = str;
				}
			}
			
			cell.column = row;
			ReportCell headerCell = visibleHeader!=null? visibleHeader.cellAt(index) : null;
			index++;
			if ( headerCell!=null) cell.flag = headerCell.flag;
			cell.styleIndex = attrTotalRow;
			if ( this.cellStyleOverride!=null ) cell.setKind(cellStyleOverride);
			cell.applyState(this.baseStyle,this.altRowKey, this);
			
			// LONG columns may hold text, so only a parseable value is read as a long
			boolean parsedLong = false;
			if ( "LONG".equals(cell.column.dataType) )
			{
				String next = cell.getBaseText();
				try
				{
					// A value starting with a letter is not parsed; null, empty, "-" or "1.5" fail
					// parseLong and fall back to the numeric value below.
					boolean startsWithLetter = false;
					if ( next!=null && next.length()>0 )
					{
						char c = next.charAt(0);
						if ( (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') ) startsWithLetter = true;
					}
					if ( !startsWithLetter )
					{
						Long.parseLong(next);
						parsedLong = true;
					}
				}
				catch (Exception e) { }
			}
			boolean negative;
			// "-42" counts as negative; a NaN value never does.
			if ( parsedLong ) negative = DataUtils.parseLongOrZero(cell.getBaseText()) < 0L;
			else negative = !Double.isNaN(cell.getNumericValue()) && cell.getNumericValue()<0.0;
			// A negative total is marked with accentColor; its value is not changed.
			if ( negative && clampNegatives ) cell.setKind(accentColor);
			
			row.addCell(cell,false,dataSize); // add the cell to the original row
			this.cellValue.appendCell(cell,true);
			// The first-column state ends only once the total row holds a cell.
			if (this.cellValue.cellMap.size()>0) first = false;
		}
		
		// Every cell of the total row gets rowStyle 10.
		if ( cellValue.cellMap!=null && cellValue.cellMap.size()>0 ) 
		{
			Iterator iter = cellValue.cellMap.values().iterator();
			while ( iter.hasNext() ) ((ReportCell)iter.next()).rowStyle = 10;
		}
		cellValue.applyBold(allowWrap);
		
		if (insertTotalRow)
		{
			/** we have to reset the rows and headers in the map, to refresh   */
			data.rows.add(data.insertIndex, cellValue);
			// Row indexes are renumbered after the insert; the column maps are rebuilt below to
			// match.
			RowList.reindexRows(data.rows);
			
			int insertIndex = data.insertIndex;
			// Before the insert the total cell sits under the key equal to the old row count,
			// which is size here. With 5 rows and insertIndex 2, keys 0 and 1 stay, the total
			// moves from key 5 to 2, and old keys 2 to 4 become 3 to 5.
			int size = data.size()-1, nextk, nextj;
			HashMap<Integer,ReportCell> newMap;
			 
			for ( ReportRow row: (List<ReportRow>)data.headers )
			{
				if ( row==null) continue;
				Map oldMap = row.cellMap;
				newMap = new HashMap<>();
				nextk=0;
				
				for ( nextj=0; nextj<insertIndex; nextj++ )
				{
					ReportCell cell = (ReportCell)oldMap.get(nextj);
					if (cell!=null) newMap.put(nextk, cell);
					++nextk;
				}

				// the total cell, last in the map, moves to the insert position
				ReportCell row2 = (ReportCell)oldMap.get(size);
				if (row2!=null) newMap.put(nextk, row2);
				++nextk;
				
				for ( ; nextj<size; nextj++ )
				{
					ReportCell cell = (ReportCell)oldMap.get(nextj);
					if (cell!=null) newMap.put(nextk, cell);
					++nextk;
				}
				row.cellMap.clear();
				if (row.cellMap!=null) row.cellMap.clear();
				row.cellMap = newMap;
			}
			this.cellValue.refreshCells();
		}
		else 
		{
			// Appended after the last row, with index equal to the previous row count.
			this.cellValue.index = data.size(); 				// hook it into the set
			data.rows.add(cellValue);
		}
	}

	/**
	 * Returns null if anything throws, and an empty object when parentPiece has no content.
	 * JsonObject2.put takes the value first, then the key.
	 */
	public final JsonObject2 buildCellMenu(DrawItem parentPiece, int x, int y, ReportCell reportCell)
	{
		try
		{
			JsonObject2 context = new JsonObject2();
			
			if ( parentPiece!=null && parentPiece.content!=null )
			{
				JsonObject2 item = new JsonObject2();
				item.put(x, "x");	item.put(y, "y");
				context.put(item, "menu");
				
				ReportRow header = reportCell.column;
				item = new JsonObject2();
				item.put(header.index, "colIndex");
				item.put(header.name, "name");
				item.put(header.label==null?header.name:header.label,"label");
				if (header.aggregation!=null) item.put(header.aggregation, "aggregation");
				
				item.put(dataModel.source, "dataSourceId");
				item.put(header.dataType,"type");
				item.put(header.calendarColumn?Boolean.TRUE : Boolean.FALSE, "calendarColumn");
				
				if (dataModel.timeUnit!=null) item.put(dataModel.timeUnit, "dateGrain");
				if (header.filterType!=null) 
				{
					item.put(header.filterType, "filterType");
					if ( "FORMULA_ID".equals(header.filterType) ) item.put(header.formulaId, "FORMULA_ID");
				}
				context.put(item,"column");
				
				Object tRect = parentPiece.bounds;
				if ( tRect!=null && tRect instanceof Rectangle ) 
				{ 	
					Rectangle rect = (Rectangle)tRect;
					item = new JsonObject2();
					
					// Bounds are rounded by adding .5 and truncating, and sent as strings: 10.5
					// becomes "11".
					item.put(""+(int)(rect.x+.5),"x");	item.put(""+(int)(rect.y+.5),"y");
					item.put(""+(int)(rect.width+.5),"width");	item.put(""+(int)(rect.height+.5),"height");
					context.put(item,"cellrect");
				}
			}
			
			return context; 
		}
		catch (Exception e) {  
			return null;
		}
	}
	
	/**
	 * Removes the first filter list of the same size whose criteria equal filt's in order; a null
	 * or empty filt, or no match, returns false.
	 */
	public final boolean removeFilter(ArrayList filt) 
	{
		if ( this.filters==null || this.filters.size()==0 || filt==null || filt.size()==0 ) return false;
		Iterator iter = this.filters.iterator();
		List found;
		nextFilter:
		while ( true )
		{
			if ( !iter.hasNext() )
			{
				found = null;
				break;
			}
			found = (List)iter.next();
			if ( found==null || found.size() != filt.size() ) continue;		// at least the size has to match
			
			int index = 0;
			for ( Criterion crit : (List<Criterion>)found )
			{
				if ( !crit.equals(filt.get(index)) ) continue nextFilter;
				index++;
			}
			break;					// we found our match
		}
		if ( found != null )
		{
			this.filters.remove(found); 
			return true;
		}
		else return false;
	}
	
	@Override
	public void populate(ColumnInfo2 column, HashMap properties, ChartData model, ArrayList masterList)
	{
		super.populate(column, properties, model, masterList);

		cancelLoad();
		
		// Both lists are dropped first, so a key missing from properties leaves no stale subtotal
		// or grand total rows.
		if ( this.filterState!=null ) this.filterState.clear();
		filterState = null;
		if ( this.cellState!=null ) this.cellState.clear();
		cellState = null;
		
		String column2 = this.dataModel!=null? this.dataModel.dataKey : null;
		cancelLoad();								// kill and/or wait, if background thread is loading other data
		
		if ( properties!=null && column2!=null )
		{
			// Descriptors are stored under dataKey plus "subtotal" and "total".
			ChartData descriptor = (ChartData)properties.get(column2.concat("subtotal"));
			if ( descriptor!=null )
			{
				// An empty descriptor with the same dataKey only copies its column flags, keeping
				// the rows already loaded; leftFont.dataKey must be non-null.
				if (leftFont==null || leftFont.dataKey.equals(descriptor.dataKey)==false || descriptor.getRowCount()!=0) leftFont = descriptor;
				else leftFont.copyColumnFlags(descriptor);
				if ( leftFont!=null) 
				{
					filterState = new RowList(leftFont, this, false);
					// Warns when selectedIndex has reached the row count.
					if ( warnPartialData==true && leftFont!=null && (leftFont.selectedIndex==leftFont.getRowCount()) ) warnNotAllData();
				}
			}
			cancelLoad();

			descriptor = (ChartData)properties.get(column2.concat("total"));	//grand total
			if ( descriptor!=null )
			{ 
				if (rightFont==null || rightFont.dataKey.equals(descriptor.dataKey)==false || descriptor.getRowCount()!=0) rightFont = descriptor;
				else rightFont.copyColumnFlags(descriptor);
				if ( rightFont!=null) cellState = new RowList(rightFont, this, false);
			}
			cancelLoad();
		}
	}
	
	/**
	 * Non-STRING types are numeric unless they contain DATE; STRING or null types are numeric only
	 * when every cell has a data cell with a non-NaN computed value, and an empty map is not
	 * numeric. Numeric columns get cell flag 2 and level 2.
	 */
	public void updateNumericColumns() 
	{
		if ( data!=null && data.headers!=null && data.headers.size()>0 )
		{
			for ( ReportRow next : (List<ReportRow>)data.headers )
			{
				if ( next!=null )
				{
					boolean numeric = true;
					if ( next.dataType!=null && !next.dataType.equals("STRING") )
					{
						if ( next.dataType.contains("DATE") ) numeric = false;
					}
					else
					{
						// a text column counts as numeric when every cell holds a number
						if (next.cellMap!=null && next.cellMap.size()>0 )
						{
							int counter = next.cellMap.size();
							double sum = 0;
							for ( ReportCell next2c : (Collection<ReportCell>)next.cellMap.values() )
							{
								if (next2c.dataCell!=null && Double.isNaN(next2c.dataCell.getComputedValue())==false ) sum += 1.0;
							}
							if ( sum!=counter ) numeric = false;
						}
						else numeric = false;
					}
					next.numeric = numeric;
					if ( numeric ) 
					{
						Iterator iter3 = next.cellMap.values().iterator();
						while ( iter3.hasNext() )
						{
							((ReportCell)iter3.next()).flag = 2;
						}
						next.level=2;
					}
				}
			}
		}
	}

}
