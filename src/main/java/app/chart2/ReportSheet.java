package app.chart2;
import app.data.ColumnConfig;
import app.data.ColumnSettings;
import app.data.Criterion;
import app.data.DataColumn;
import app.data.SortKey;
import app.map.ChartStrings;
import app.map.FormatOptions;
import com.selsavan.charting.data.SortOrder;
import render.Color2;
import render.DrawItem;
import render.StrokeStyle;

import java.util.ArrayList;
import java.util.List;
import com.selsavan.charting.data.Aggregation;
import app.chart.ChartJsonParser;
import app.data.ChartData;
import app.data.ColumnInfo2;
import app.json.JsonObject2;
import map.ParamChecks;
import render.BaseRenderer;
import render.TextSize;
import unnamed.TextMathUtils;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import app.data.Condition2;
import app.data.Range;
import app.map.AppHelpers;
import app.map.ClipItem;
import java.util.LinkedHashMap;
import render.Fill;
import render.Path2;
import com.selsavan.charting.json.JSONException;
import app.json.JsonArray2;
import render.TextStyle2;

public class ReportSheet extends GraphView {
    public int scrollTop, scrollLeft, horzDragStart, vertDragStart, horzOffsetAtPress, vertOffsetAtPress;
    public boolean dragging, draggingHorz, draggingVert, needsRedraw;
    public FormatOptions baseFormat;

  public static final StrokeStyle  DEFAULT_FONT;
  public static final Color2  dividerColor;
  public static final int     DEFAULT_TEXT_COLOR;
  public static final int     DEFAULT_BACKGROUND_COLOR;

  private static final String RESIZE_COLUMN_LEFT    = "{\"internal\": \"divider\"}";
  private static final String COLLAPSE_LEFT         = "{\"internal\": \"collapse\"}";
  private static final String COLLAPSE_TOP          = "{\"internal\": \"collapseall\"}";
  private static final String EXPAND_LEFT           = "{\"internal\": \"expand\"}";
  private static final String EXPAND_TOP            = "{\"internal\": \"expandall\"}";
  private static final int    DEFAULT_BLOCK_HEIGHT  = 16;
  public final static String  OPTION_COLUMN_WIDTHS  = "column_widths";

  public int maxDepth;

  public int footerGap;

  public boolean hasFilter;

  public String columnFilter;

  public String cellKey;

  public String label4;

  public String iconName;

  public boolean hasChanged;

  public boolean frozenRows;

  public boolean bold;

  public boolean collapsed2;

  public boolean busy;

  public boolean dirty;

  public boolean applySubtotalColorsToRowHeaders;

  public boolean applyTotalColorsToRowHeaders;

  public double barWidth;

  public double labelWidth;

  public double labelFontSize;

  public double markerSize;

  public double cellWidth = 4.0;

  public double midpointValue;

  public double bottomInset;

  public double baseSize = 13.0;

  public int columnIndex2;

  public int colorIndex = -1;

  public int scrollY = 0;

  public FormatOptions borderStyle2;

  public FormatOptions colorScheme;

  public FormatOptions bodyModel;

  public ArrayList filters;

  public boolean isChecked;

  public Color2 altRowKey;

  public Color2 borderColor;

  public ReportLevel cellValue;

  public ReportCell borderStyle;


  public StrokeStyle cellStyleBottom;

  public StrokeStyle groupStyle;

  public StrokeStyle groupStyleEnd;

  public StrokeStyle cellPaint;

  public StrokeStyle axisStyle;

  public StrokeStyle coltotalVertBorder;

  public double hasPendingScroll;

  public ArrayList sortColumns;

  public Integer cachedIndex;

  public Axis data;

  public boolean autoScroll;

  public boolean groupingEnabled;

  public int lastPageRow = -1;

  public int selectedRow = -1;

  public int createFramePath = -1;

  public int activeIndex = -1;

  public int hitRowEnd = -1;

  public int dragIndex = -1;

  public int maxPages = 5;

  /**
   * Returns null when no sort columns exist. It returns an empty list when every key is skipped,
   * because its column is missing or its direction is 0.
   */
  public final ArrayList buildSortSpecs(){
    ArrayList specs = null;
    if(this.sortColumns != null && this.sortColumns.size() > 0){
      specs = new ArrayList();
      for(SortKey col : (ArrayList<SortKey>) this.sortColumns){
        ColumnConfig config = new ColumnConfig();
        DataColumn column = dataSource.findColumn(col.columnName, col.displayName);
        if(column != null && col.sortDirection != 0){
          ColumnSettings settings = column!=null ? column.settings : null;
          String colName = settings == null ? null : settings.style;
          // A column whose style differs from its name is sorted by that style as a pattern, not
          // by its name.
          if(colName == null || colName.equals(col.columnName)){
            config.columnName = col.columnName;
          }else{
            config.pattern = colName;
          }
          if(column.isFlagged()){
            config.ascending = true;
          }

          // -1 means descending. Any other nonzero direction counts as ascending.
          if(col.sortDirection == -1){
            config.sortOrder = SortOrder.DESCENDING;
          }else{
            config.sortOrder = SortOrder.ASCENDING;
          }

          config.aggregation = (column==null || column.settings==null) ? null : column.settings.aggregation;
          config.suffix = column==null ? null : column.getAlignment();
          config.label = column==null ? null : column.dataType;
          specs.add(config);
        }
      }
    }
    return specs;
  }

  @Override
  public final boolean acceptsDrag(double nDownX, double nDownY, double nToX, double nToY, boolean nFirstDrag) {
    // Only the first event of a gesture is decided here. Later moves go through acceptsArea.
    if(!nFirstDrag){
      return acceptsArea(nDownX, nDownY, nToX, nToY);
    }

    //first movement of a new drag -- decide what is dragged
    if(!dragging && (nDownX != nToX || nDownY != nToY)) {
      if ((horzScrollThumb != null) && horzScrollThumb.pointInside((int) nDownX, (int) nDownY, canvas)) {
        draggingHorz = true; //scroll
        horzDragStart = horzOffset;
      } else if ((vertScrollThumb != null) && vertScrollThumb.pointInside((int) nDownX, (int) nDownY, canvas)) {
        draggingVert = true; //scroll
        vertDragStart = vertOffset;
      } else {
        if ((horzScrollTrack != null) && horzScrollTrack.pointInside((int) nDownX, (int) nDownY, canvas)) {
          // Dragging stays false here, so the next first-drag event runs this check again.
          return false; //nothing to do
        }
        if ((vertScrollTrack != null) && vertScrollTrack.pointInside((int) nDownX, (int) nDownY, canvas)) {
          return false; //nothing to do
        }
      }
      // Offsets at press are kept so that later pans measure from where the gesture began.
      horzOffsetAtPress = horzOffset;
      vertOffsetAtPress = vertOffset;
      dragging = true;
    }

    boolean needsRedraw;
    if (draggingHorz) {
      needsRedraw = dragHorzThumbBy(nDownX, nToX);
    } else if (draggingVert) {
      needsRedraw = dragVertThumbBy(nDownY, nToY);
    } else {
      // A plain | is used so both pans run even when the first one already reports a change.
      needsRedraw = panHorz(nDownX, nToX)
                  | panVert(nDownY, nToY);
    }

    if(needsRedraw){
      data.refresh();
    }
    return needsRedraw;
  }

  public final boolean isFirstSortKey(SortKey nKey) {
    if(nKey != null && data != null && data.levels.size() > 0) {
      String firstKey = ((ReportLevel) data.levels.get(0)).rowKey;
      // Only the first level's rowKey counts as the first sort key. With no levels this returns
      // false.
      return nKey.columnName.equals(firstKey);
    }else{
      return false;
    }
  }

  /**
   * Checks run in this order: expanded, subtotal, group header, detail. The first match wins, and
   * anything else gets cellWidth (4.0 by default).
   */
  public final double computeColumnWidth(ReportLevel nFirstCellInColumn){
    double width = cellWidth;

    if(nFirstCellInColumn.expanded){
      width = this.barWidth ;
    }else if(nFirstCellInColumn.isSubtotal){
      width = this.labelWidth;
      if(!isChecked){
        width += columnIndex2;
      }
    }else if(nFirstCellInColumn.isGroupHeader()){
      width = this.markerSize;
      if(groupingEnabled && bold){
        width += colorIndex;
      }
    }else if(nFirstCellInColumn.isDetail){
      width = labelFontSize;
    }

    return width;
  }

  @Override
  public final boolean acceptsDrop(double nDownX, double nDownY, double nToX, double nToY) {
    // A drop ends any scrollbar drag, whichever one was active.
    draggingHorz = false;
    draggingVert = false;

    //dropping the resizer
    if (borderStyle !=null) {
      // A change is only reported when a user-defined width list exists, which a column resize
      // sets.
      if(columnFilter != null) {
        this.host.notifyStateChanged();
      }
      borderStyle = null;
    }

    vertOffsetAtPress = vertOffset;
    horzOffsetAtPress = horzOffset;

    hasChanged = true;
    dragging = false;

    loadNextPage();

    // Selected text is only signalled when both ends of a selection are set.
    if (activeIndex != -1 && dragIndex != -1) {
      canvas.selectedTextAvailable();
    }

    return true;
  }

  public void addGroupsFromLevel(int nStartLevel_base0, List nMembers){
    boolean dataAdded = false;
    //calc and optionally add a set of members for the selected row
    int levelIdx = nStartLevel_base0;
    // Walks from the start level toward level 0 and stops at the first level that yields any
    // groups. That level counts as added even if all its groups are null or empty.
    while(levelIdx > -1 && !dataAdded) {
      ArrayList memberGroups = buildRowGroup(levelIdx, nMembers);
      if(memberGroups.size() > 0){
        for(Object group : memberGroups){
          if((group) != null && ((List) group).size() > 0) {
            if (filters == null) {
              filters = new ArrayList();
            }
            filters.add(group);
            hasChanged = true;
          }
        }
        dataAdded = true;
      }
      levelIdx--;
    }

    if(dataAdded) {
      this.host.logTableCollapse(true);
    }
  }

  @Override
  public final boolean acceptsArea(double nDownX, double nDownY, double nToX, double nToY) {
    boolean needsRedraw = false;
    DrawItem hitItem;

    //selection
    if (!dragging) {
      // Setting dragging first makes this classification run only once per gesture.
      dragging = true;

      // The hit test uses the current point, while the scrollbar tests below use the press point.
      hitItem = this.hitTest((int) nToX, (int) nToY, canvas);

      //funnel drags based on what is dragged
      if ((horzScrollThumb != null) && horzScrollThumb.pointInside((int) nDownX, (int) nDownY, canvas)) {
        draggingHorz = true; //scroll
        horzDragStart = horzOffset;
      } else if ((vertScrollThumb != null) && vertScrollThumb.pointInside((int) nDownX, (int) nDownY, canvas)) {
        draggingVert = true; //scroll
        vertDragStart = vertOffset;
      } else if ((horzScrollTrack != null) && horzScrollTrack.pointInside((int) nDownX, (int) nDownY, canvas)) {
        return false; //nothing to do
      } else if ((vertScrollTrack != null) && vertScrollTrack.pointInside((int) nDownX, (int) nDownY, canvas)) {
        return false; //nothing to do
      } else if (hitItem != null && hitItem.filter != null && hitItem.filter.equals(RESIZE_COLUMN_LEFT)) {  //are we resizing a column
        ReportCell source = (ReportCell) hitItem.tag;
        hasPendingScroll = source.column.getWidth();
        borderStyle = source;
      } else {//created a new selection
        // A click with no movement and no active selection leaves the current selection alone.
        if(!(nDownX == nToX && nDownY == nToY) || activeIndex != -1) {
          createFramePath = -1;
          dragIndex = -1;
          hitRowEnd = -1;
          activeIndex = -1;

          selectAtPoint(nDownX, nDownY, true);
          this.host.highlightSeries("{\"cLeArSelection\": true}");
          // If the press itself started a selection, no redraw flag is needed.
          if (activeIndex != -1) {
            return true;
          }
        }
      }
    }

    if (draggingHorz) {
      needsRedraw |= dragHorzThumbBy(nDownX, nToX);
    } else if (draggingVert) {
      needsRedraw |= dragVertThumbBy(nDownY, nToY);
    } else {
      if(borderStyle != null){//are we resizing a column
        ReportCell source = this.borderStyle;
        ReportLevel level = source.column;
        // New width is the drag distance plus the width at press, rounded to the nearest pixel and
        // never below 40. A 120.3 wide column dragged 30 to the right gives (int)(30 + 120.3 + .5)
        // = 150; dragged 200 to the left it gives 40.
        int newWidth = (int) ((nToX - nDownX) + hasPendingScroll + .5);
        if (newWidth < 40) newWidth = 40;
        String customWidthJson = newWidth + "px";
        StringBuilder newWidthRepresentation = new StringBuilder();
        int row = level.levelIndex;

        //snapshot any columns to the left
        for (int ci = 0; ci < row; ci++) {
          ReportLevel l2 = (ReportLevel) this.data.levels.get(ci);
          if (l2 != null) {
            newWidthRepresentation.append(((int) (0.5 + l2.getWidth())) + "px,");
          }
        }

        //we set the users selection width
        newWidthRepresentation.append(customWidthJson);
        newWidthRepresentation.append(",");

        //keep the widths of the columns right of us
        if(this.columnFilter != null){
          String columnWidthSettings[] = columnFilter.split(",");
          // Stored entries at index row and below are skipped. Only entries to the right are
          // copied, so the rebuilt string keeps their earlier user widths.
          if(columnWidthSettings.length > row) {
            for (int ci = row + 1; ci < columnWidthSettings.length; ci++) {//skip the col we just reset and everything to the left
              newWidthRepresentation.append(columnWidthSettings[ci]);
              newWidthRepresentation.append(",");
            }
          }
        }else{
          for (int ci = row + 1; ci < this.data.levels.size(); ci++) {//skip the col we just reset and everything to the left
            ReportLevel l2 = (ReportLevel) this.data.levels.get(ci);
            if (l2 != null) {
              newWidthRepresentation.append(((int) (0.5 + l2.getWidth())) + "px,");
            }
          }
        }

        customWidthJson = newWidthRepresentation.toString();
        //invalidate current column widths of this column and the columns right of it
        int ri = level.levelIndex;
        // This level and every level to its right must recompute their layout, because their x
        // positions follow from the new width.
        while(ri < data.levelCount()) {
          ReportLevel l2 = (ReportLevel) this.data.levels.get(ri);
          if (l2 != null) {
            l2.clearLayout();
          }
          ri++;
        }

        //resize column
        level.width =  (newWidth - this.getDoubleRowHeight()  - level.padding);

        //save all the width settings to the chart option
        this.setOption(OPTION_COLUMN_WIDTHS, customWidthJson);

        //set a flag that indicates *we have a user-defined width*
        this.columnFilter = customWidthJson;
        // columnFilter is assigned before this call, so the call sees the new width list.
        applyColumnFilter();
        this.hasFilter = true;
        this.needsRedraw = true;
        needsRedraw = true;

      }else { //dragging
        if (nToY > this.frame.bottom()) {//dragged below the sheet
          if (vertOffset < this.scrollOffset()) {
            // Each event that drags below the sheet scrolls down by one header height, or 16 when
            // no header is visible.
            int deltaV = (int) (vertOffset + (this.findFirstVisibleHeader() == null ? DEFAULT_BLOCK_HEIGHT : this.findFirstVisibleHeader().getHeight()));
            vertOffset = deltaV;
            clampVertOffset();
            nToY = this.frame.bottom();
          }
        } else if (nToY < this.frame.top) {//dragged above the sheet
          if (vertOffset > 0) {
            int deltaV = (int) (vertOffset - (this.findFirstVisibleHeader() == null ? DEFAULT_BLOCK_HEIGHT : this.findFirstVisibleHeader().getHeight()));
            vertOffset = deltaV;
            clampVertOffset();
          }
        }
        // The right edge excludes scrollY. nToX is then pulled back inside so the selection ends
        // on a cell in the sheet.
        if (nToX > this.frame.right() - this.scrollY) {//dragged to the right of the sheet
          double dataAreaWidth = getAvailableHeight();
          if (horzOffset > dataAreaWidth) {
            horzOffset -= DEFAULT_BLOCK_HEIGHT;
            clampHorzOffset();
            nToX = this.frame.right() - this.scrollY - 1.0;
          }
        } else if (nToX < this.frame.left) {//dragged to the left of the sheet
          if (horzOffset < 0) {
            horzOffset += DEFAULT_BLOCK_HEIGHT;
            clampHorzOffset();
            nToX = this.frame.left + 1.0;
          }
        }
        if(dragging) {
          // The first real movement with no active selection starts a new one at the press point.
          // Later moves extend it to the current point.
          if((activeIndex == -1) && !(nDownX == nToX && nDownY == nToY)){//first drag event -- first of type column, row, area, or region selection
            createFramePath = -1;
            dragIndex = -1;
            hitRowEnd = -1;
            activeIndex = -1;

            selectAtPoint(nDownX, nDownY, true);
            this.host.highlightSeries("{\"cLeArSelection\": true}");
          }else{
            selectAtPoint(nToX, nToY, false);
          }
        }
      }
      needsRedraw = true;
    }

    //refresh data view based on new events
    if(needsRedraw && data != null) {
      data.refresh();
    }

    return needsRedraw;
  }

  public void selectFirstCell() {
    if (this.data != null) {
      ReportLevel levelTree = (ReportLevel) this.data.levels.get(0);
      if (levelTree != null) levelTree.clearState();
    }
  }

  public final void handleInternalAction(ReportCell nCell, ArrayList memberGroup, String data){
    // The parameter data hides the field, so row data below is read through this.data.
    if (data.equals(COLLAPSE_LEFT)) {
      //add the member group to the already filtered group set
      if (memberGroup != null && memberGroup.size() > 0) {
        if (filters == null) filters = new ArrayList();
        filters.add(memberGroup);
        hasChanged = true;
      }
      // The collapse is logged even when no group was added.
      this.host.logTableCollapse(true);
    } else if (data.equals(EXPAND_LEFT)) {
      //revert only members in this group
      if (memberGroup != null && memberGroup.size() > 0 && filters != null && filters.size() != 0) {
        handleRefresh(nCell);

        //find matching groups to remove
        ArrayList toRemove = new ArrayList();
        // Matches are gathered first and removed afterwards, so the list is never changed while it
        // is being iterated.
        for (Object filterObj : filters) {
          List filter = (List) filterObj;
          if (Criterion.sameValues(filter, memberGroup)) {
            toRemove.add(filter);
          }
        }

        //remove them
        if (toRemove.size() > 0) {
          filters.removeAll(toRemove);
          hasChanged = true;
          this.host.logTableCollapse(false);
        }

      }
    } else if (data.equals(COLLAPSE_TOP)) {
      markHighlight(nCell);
      toggleCell(nCell);
    } else if (data.equals(EXPAND_TOP)) {
      clearSorting(nCell);
      toggleCell(nCell);
    }

    //clear sort info on this level and all levels to its right
    ReportLevel level = nCell.column;
    // Sort state is only cleared when the clicked level is expanded. It resets that level and
    // every level to its right.
    if(level.expanded){
      Axis rows = this.data;
      int levelStart = level.levelIndex;
      if(rows.levels != null && rows.levels.size() > levelStart) {
        for(int li = levelStart; li < rows.levels.size(); li++) {
          ReportLevel l2 = (ReportLevel) rows.levels.get(li);
          if(l2 != null){
            l2.sortRank = -1;
            l2.sortWeight = 0;
            l2.sortCount = 0;
          }
        }
      }
    }

    //clear any stale filter info that may no longer be valid ...
    if(this.collapseFilters()) {
      this.host.notifyStateChanged();
    }

    // Runs after every action, including unknown ones.
    reset();

  }

  public final void initMenuItems(){
    baseFormat = new FormatOptions(this.host, this.host.locale);
    baseFormat.setAlwaysShowDecimals(true);
    baseFormat.setAutoAbbreviate(false);

    // colorScheme starts from baseFormat and then drops forced decimals and uses precision 0.
    // bodyModel builds on that and also drops thousands separators.
    colorScheme = new FormatOptions(baseFormat);
    colorScheme.setAlwaysShowDecimals(false);
    colorScheme.setPrecision(0);

    bodyModel = new FormatOptions(colorScheme);
    bodyModel.setUseThousandsSeparator(false);

    // borderStyle2 is built on its own rather than from baseFormat. It formats percentages with
    // two decimals.
    borderStyle2 = new FormatOptions(this.host, this.host.locale);
    borderStyle2.setPercentage(true);
    borderStyle2.setAlwaysShowDecimals(true);
    borderStyle2.setPrecision(2);
    borderStyle2.setStyle(2);
  }

  public void applySortFromHeader(ReportCell nClickedCell) {
    int appendIdx = 0;
    //map a sort index to this cell
    SortKey sortKey = this.getDataItem(nClickedCell ); //returns null if no keys
    if(sortKey != null){
      String rowSortKeyCaptionEN = sortKey.displayName;
      // The key is taken out first, so re-adding it below never duplicates it.
      removeDataItem(sortKey.columnName, sortKey.dataType, rowSortKeyCaptionEN);


      boolean waffleSortMode = this.groupingEnabled
              && (frozenRows || !isFirstSortKey(sortKey));

      if( //can waffle sort
              waffleSortMode
              ){
        // Index 1 keeps the first key in front and inserts this one after it. Otherwise the key
        // goes to the front.
        appendIdx |= 1;
      }

      //apply asc/desc/none values
      this.toggleSortDirection(sortKey);

      if( //dont allow none for first sort key in the column hierarchy
              this.groupingEnabled
                      && this.isFirstSortKey(sortKey)
                      && sortKey.sortDirection == 0
              ){
        //discard none and cycle back to asc
        this.toggleSortDirection(sortKey);
      }

      // if the sort stack is empty, just add to the last spot
      if(this.sortColumns.size() == 0 ) appendIdx = 0;

      //if we didn't just 'none' it, then add it as we ordered it
      if(
              sortKey.sortDirection != 0                      //skipping none
                      )this.sortColumns.add(appendIdx, sortKey);

    }else {//column sort
      String caption = nClickedCell.column!=null? nClickedCell.column.rowKey : null;//column sort key caption
      String captionJA = nClickedCell.column!=null? nClickedCell.column.displayKey : null; //column sort key caption
      String format = nClickedCell.column!=null? nClickedCell.column.unitLabel : null;//column sort key caption

      if(caption == null || caption.length() <= 0) {
        return;
      }

      String isIT = lookupCaption(caption, captionJA);
      int sortDir;
      // "STRING" columns sort ascending, any other known type sorts descending, and an unknown
      // caption gets 0.
      if(isIT != null){
        if(isIT.equals("STRING")){
          sortDir = 1;
        }else{
          sortDir = -1;
        }
      }else{
        sortDir = 0;
      }

      SortKey key = new SortKey(caption, format, sortDir);
      key.displayName = nClickedCell.column.displayKey;


      boolean waffleSortMode = this.groupingEnabled
              && (frozenRows || !isFirstSortKey(key));

      if( //can waffle sort
              waffleSortMode
              ){
        appendIdx |= 1;
      }

      // A newly created list always takes the key at index 0.
      if(this.sortColumns==null){
        this.sortColumns = new ArrayList();
        appendIdx = 0;//first sort column
      }

      this.sortColumns.add(appendIdx, key);

      // Only the first three sort keys are kept.
      if(sortColumns != null && sortColumns.size() > 3) {
        ArrayList keysToUse = new ArrayList();
        for(int i = 0; i < 3; i++){
          keysToUse.add(sortColumns.get(i));
        }
        sortColumns = keysToUse;
      }

    }

    updateColumnSort();
    // Cleared first, so a null result from buildSortSpecs leaves no stale spec behind.
    this.dataSource.sortSpec = null;
    ArrayList sortSpecs = buildSortSpecs();
    if(sortSpecs != null) this.dataSource.sortSpec = sortSpecs;

    //reload paged data
    if(frozenRows){
      if(frozenRows){
        // send/get
        String json = ChartStrings.offsetLimitJson(0, this.clampRowLimit(dataSource.totalRows), buildSortSpecs());
        this.canvas.loadPagedData(json);
        label4 = json;
        collapsed2 = true;
      }
    }else{
      this.needsRedraw = true;
      this.busy = false;
      this.data.needsRefresh = false;
      this.cellValue = null;
      this.dirty = false;
      this.hasFilter = true;
    }

    this.host.host.logMetric("chart_sort", "{}"); // log the header sort action
    this.host.notifyStateChanged();
  }

	public static final Color2 accentColor = new Color2("CC2C1C");

	public static final Color2 TOTAL_COLOR;

	public static final Color2 ALT_ROW_COLOR;

	public static final int DEFAULT_VALUE;

	public Axis filterState;
 		// subtotal rows
	public Axis cellState;
 			// grand total rows
	public ChartData leftFont;
 			// subtotal data
	public ChartData rightFont;

	public boolean warnPartialData;

	public boolean collapsed;

	public boolean clampNegatives;

	public boolean blankNonNumeric;

	public boolean allowWrap;

	public boolean addGroupHeaders;

	public boolean autoCollapse;

	public boolean insertTotalRow;

	public StrokeStyle cellStyle;

	public StrokeStyle colheaderHorzBorder;

	public boolean collapseSingle;

	public double heightCell;

	public StrokeStyle collapsedStyle;

	public double endX;

	public double heightHeader;

	public StrokeStyle badgePaint;

	public TextSize viewport;

	public int colGap;

	public String optionText;

	public Color2 cellStyleOverride;

	public Color2 baseStyle;

	public Color2 altPaint;

	public double bottomMargin;

	public Color2 axisColorB;


	public int   attrSubtotalHeaderRows = 0;

	public int   attrTotalRow = 6;

	public String  grandTotalLabel = localize("GRAND_TOTAL").toUpperCase();

	public  boolean autoFit = true;

	public  boolean allowHtmlLinksAndImages = true;

	public  boolean showLabels = true;

	public  boolean alphanumericSorting = true;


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
			
			Axis newr = new Axis(output, data.headers, this);
			Axis old = data;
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
			if ( parsedLong ) negative = ParamChecks.parseLongOrZero(cell.getBaseText()) < 0L;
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
			Axis.reindexRows(data.rows);
			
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
				if ( tRect!=null && tRect instanceof BaseRenderer ) 
				{ 	
					BaseRenderer rect = (BaseRenderer)tRect;
					item = new JsonObject2();
					
					// Bounds are rounded by adding .5 and truncating, and sent as strings: 10.5
					// becomes "11".
					item.put(""+(int)(rect.left+.5),"x");	item.put(""+(int)(rect.top+.5),"y");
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
					filterState = new Axis(leftFont, this, false);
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
				if ( rightFont!=null) cellState = new Axis(rightFont, this, false);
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

	public static int SCROLL_THUMB_MIN;


	public static final int ALIGN_LEFT = 1;

	public static final int ALIGN_CENTER = 4;

	public static final int ALIGN_RIGHT = 2;

	public static final int ALIGN_JUSTIFY = 5;


	public Fill thumbFill;

	public Color2 ROW_ALT_COLOR;

	public boolean autoSize;

	public boolean hideAxisBorders;

	public boolean aggregateEnabled;

	public ArrayList colorList2;

	public boolean legendAlignment;

	public int keepLegible;

	public boolean isCentered;

	public boolean balancedDistribution;

	public StrokeStyle labelStroke;

	public StrokeStyle titleStroke;

	public double anchorX;

	public StrokeStyle headerStroke;

	public double anchorY;

	public StrokeStyle totalStroke;

	public StrokeStyle groupStroke;

	public String columnRangeSpec;

	public double zoomFactor;

	public StrokeStyle footerStroke;

	public int selectedColumn;

	public ReportCell selectedCell;

	public int hoverIndex;

	public Color2 headerColor;

	public boolean filtersChanged;

	public Color2 gridColor;

	public double lineSpacing;

	public Fill axisMeta;

	public int cellPadding = 6;

	public boolean showHeader = true;

	public boolean showGrid = true;

	public int columnWidth = 64;

	public double cornerSize = 4.0;


	public Color2 currentColor = BORDER_COLOR;

	public StrokeStyle cellStroke = DEFAULT_FONT;


	public int scrollX = 0;

	public int hoverRow = -1;


	/**
	 * Returns null when the cell has no column or the column has no fieldName.
	 */
	public SortKey findFilterForCell(ReportCell cell) {
		ReportLevel column = cell.column;
		String fieldName;
		if (column != null) {
			fieldName = column.fieldName;
		} else {
			fieldName = null;
		}
		String groupName = column != null ? column.groupName : null;
		String altName = column != null ? column.altName : null;
		if (fieldName != null) {
			return findFilter(fieldName, groupName, altName);
		}
		return null;
	}


	/**
	 * This does nothing unless the cell has a column. The list is cleared in place, so holders of
	 * the same list see it empty.
	 */
	public void resetFilters(ReportCell cell) {
		if (cell.column != null) {
			List filters = this.filters;
			if (filters != null) {
				filters.clear();
			}
			host.setUpdating(false);
			filtersChanged = true;
		}
	}


	public final void recalculateSeries() {
	  if (aggregateEnabled) {

	    // isCentered becomes every level's useLog before any ranges are built, and the log branch
	    // below reads it.
	    boolean lg = isCentered;
	    if (data != null && data.allLevels != null && data.allLevels.size() > 0) {
	      for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
	        if (level != null) {
	          level.useLog = lg;
	        }
	      }
	    }

	    String levelSpec = columnRangeSpec;
	    
	    if (data != null && data.allLevels != null && data.allLevels.size() > 0) {
	    
	      if (levelSpec != null && levelSpec.length() > 0) {
	        ArrayList selected = new ArrayList();
	        // The spec is a comma list of 1-based level numbers or "a-b" spans. "1-3,5" selects
	        // the levels at indexes 0, 1, 2 and 4. A span needs a start above 0 and its end is
	        // capped at 500. A single number must be 0..499, and 0 is later ignored.
	        String[] tokens = levelSpec.split(",");

	        for (int i = 0; i < tokens.length; i++) {
	          if (tokens[i].indexOf("-") > -1) {
	            String[] parts = tokens[i].split("-");
	            if (parts.length == 2) {
	              Integer n1 = ParamChecks.parseIntOr(parts[0], -1);
	              Integer n2 = ParamChecks.parseIntOr(parts[1], -1);
	              if (n1 > 0) {
	                if (n2 > 500)
	                  n2 = Integer.valueOf(500);
	                for (int j = n1.intValue(); j <= n2.intValue(); j++) {
	                  selected.add(Integer.valueOf(j));
	                }
	              }
	            }
	          } else {
	            Integer n1 = ParamChecks.parseIntOr(tokens[i], -1);
	            if (n1 >= 0 && n1 < 500) {
	              selected.add(n1);
	            }
	          }
	        }
	        for (Iterator iterator = selected.iterator(); iterator.hasNext();) {
	          Integer point = (Integer) iterator.next();
	          // Only numbers 1..size map to a level. Levels not listed keep their earlier selected
	          // flag, and listed levels that are disabled are cleared.
	          if (point.intValue() >= 1 && point.intValue() < (data.allLevels.size() + 1)) {
	            ReportLevel level = (ReportLevel) data.allLevels.get(point.intValue() - 1);
	            if (level != null) {
	              if (level.enabled) {
	                level.selected = true;
	              } else
	                level.selected = false;
	            }
	          }
	        }

	      } else {
	        // With no spec, every enabled level is selected and disabled levels keep their flag.
	        for (Iterator iterator = data.allLevels.iterator(); iterator.hasNext();) {
	          ReportLevel level = (ReportLevel) iterator.next();
	          if (level != null) {
	            if (level.enabled) {
	              if (level.enabled)
	                level.selected = true;
	              else
	                level.selected = false;
	            }
	          }
	        }
	      }
	    }

	    if (data != null) {
	      if (autoSize) {
	        boolean oc = legendAlignment;
	        boolean c1x = hideAxisBorders;
	        int xp1 = keepLegible;
	        double midPoint = midpointValue;
	        boolean dashes = balancedDistribution;
	        ArrayList colors = colorList2;

	        if (data.allLevels != null && data.allLevels.size() > 0) {
	          // Without legendAlignment, one set of class ranges is computed over all data and
	          // shared by every enabled level. Otherwise each selected level gets ranges from its
	          // own visible values.
	          if (!oc) {
	            Range r = data.computeRange();
	            double mbr = ParamChecks.centerByMethod(r.items, xp1, midPoint);

	            Range below = ParamChecks.filterRange(r.items, true, mbr);
	            Range above = ParamChecks.filterRange(r.items, false, mbr);

	            // colorList2 must be non-null on this path, because its size is read directly.
	            ArrayList rangeList = ParamChecks.mergeClassRanges(dashes, colors, colors.size(), mbr, c1x, below, above);

	            for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
	              if (level != null) {
	                if (level.enabled)
	                  level.applyRanges(rangeList, colors);
	              }
	            }

	          } else {
	            // apply this filter to each level...
	            for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
	              if (level != null) {
	                if (level.enabled && level.selected) {
	                  List immutable = new ArrayList();
	                  double maxV = -Double.MAX_VALUE;
	                  double minV = Double.MAX_VALUE;
	                  for (ReportCell fcell : (Collection<ReportCell>) level.cellMap.values()) {
	                    if (fcell.dataCell != null && fcell.row != null && fcell.column != null) {
	                      if (!fcell.row.isHiddenLevel()) {
	                        double d1 = fcell.getRawNumber();
	                        if (!Double.isNaN(d1)) {
	                          if (d1 < minV)
	                            minV = d1;
	                          if (d1 > maxV)
	                            maxV = d1;
	                          immutable.add(Double.valueOf(d1));
	                        }
	                      }
	                    }
	                  }

	                  double mbr = ParamChecks.centerByMethod(immutable, xp1, midPoint);

	                  Range below = ParamChecks.filterRange(immutable, true, mbr);
	                  Range above = ParamChecks.filterRange(immutable, false, mbr);

	                  // Each level receives its own copy of the colors, so applyRanges never
	                  // shares one list between levels.
	                  ArrayList gclist = new ArrayList();
	                  if (colors != null && colors.size() > 0) {
	                    for (Color2 c : (ArrayList<Color2>) colors) {
	                      gclist.add(c);
	                    }
	                  }
	                  ArrayList rangeList = ParamChecks.mergeClassRanges(dashes, gclist, gclist.size(), mbr, c1x, below, above);
	                  level.applyRanges(rangeList, gclist);
	                }
	              }
	            }
	          }
	        }
	      } else {
	        boolean oc = legendAlignment;
	        boolean c1x = isCentered;

	        if (data.allLevels != null && data.allLevels.size() > 0) {
	          if (!oc) {
	            if (c1x) {
	              if (data.allLevels != null && data.allLevels.size() > 0) {
	                // NaN seeds let the first level set min and max. A max of 0 or below is reset
	                // to NaN so a later level can replace it, and if the last level's max is not
	                // positive the range max is NaN.
	                Double min = Double.NaN;
	                Double max = Double.NaN;
	                for (ReportLevel rl : (List<ReportLevel>) data.allLevels) {
	                  if (rl != null) {
	                    double dmin = rl.computeMin();
	                    double dmax = rl.computeMax();
	                    if (Double.isNaN(min) || (!Double.isNaN(dmin) && dmin < min)) {
	                      min = dmin;
	                    }
	                    if (Double.isNaN(max) || (!Double.isNaN(dmax) && dmax > max)) {
	                      max = dmax;
	                    }
	                    if (max <= 0)
	                      max = Double.NaN;
	                  }
	                }
	                data.setRange(min, max);
	              }
	            } else { // compute range on data increments

	              if (data.allLevels != null && data.allLevels.size() > 0) {
	                Range r = data.computeRange();
	                data.setRange(r.min, r.max);
	              }
	            }
	          }

	          for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
	            if (level != null) {
	              if (level.enabled && level.selected) {

	                // Bands come from the owning sheet's colors; initBuckets runs only when the
	                // owner has none.
	                level.colorBands = level.owner.colorList2;
	                if (level.colorBands == null)
	                  level.initBuckets();

	                if (level.useLog) {
	                  // it's a logarithmic distribution - compute values

	                  if (Double.isNaN(level.minValue))
	                    level.minValue = level.computeMin();

	                  if (Double.isNaN(level.maxValue))
	                    level.maxValue = level.computeMax();

	                  // MAX_VALUE and -MAX_VALUE are the values left when no cell was counted, so
	                  // no ranges are built for such a level.
	                  if (level.minValue == Double.MAX_VALUE || level.maxValue == -Double.MAX_VALUE || Double.isNaN(level.minValue) || Double.isNaN(level.maxValue)) {
	                    // nothing to do here for log gradient
	                  } else {

	                    // Log spacing needs a positive minValue. Example: min 1, max 1000, 3 bands
	                    // gives edges 1, 10, 100, 1000. The first and last bands use the exact min
	                    // and max, so exp/log rounding cannot shift the outer edges.
	                    double lowV = Math.log(level.minValue);
	                    double highV = Math.log(level.maxValue);

	                    double inc = (highV - lowV) / level.colorBands.size();

	                    level.ranges = new ArrayList();

	                    // When min equals max, one range is produced whatever the band count.
	                    if (level.minValue == level.maxValue) { // just one

	                      Range e = new Range(level.minValue, level.maxValue);
	                      level.ranges.add(e);

	                    } else {
	                      for (int i = 0; i < level.colorBands.size(); i++) {
	                        double fprev = Math.exp(lowV);
	                        lowV += inc;
	                        double fnow = Math.exp(lowV);
	                        Range e;
	                        if (i == 0) {
	                          e = new Range(level.minValue, fnow);
	                        } else if (i == level.colorBands.size() - 1) {
	                          e = new Range(fprev, level.maxValue);
	                        } else {
	                          e = new Range(fprev, fnow);
	                        }
	                        level.ranges.add(e);
	                      }
	                    }
	                  }
	                } else {

	                  // linear distribution; convert to linear division..
	                  if (Double.isNaN(level.minValue)) {
	                    // Hidden rows and spacer rows or columns are skipped. If none qualify,
	                    // minimum stays MAX_VALUE and the check below leaves the ranges alone.
	                    double minimum = Double.MAX_VALUE;
	                    for (ReportCell fcell : (Collection<ReportCell>) level.cellMap.values()) {
	                      if (fcell.dataCell != null && fcell.row != null && !fcell.row.isHiddenLevel() && fcell.column != null && !fcell.column.isSpacer && !fcell.row.isSpacer) {
	                        if (fcell.dataCell.getValue() < minimum) {
	                          minimum = fcell.dataCell.getValue();
	                        }
	                      }
	                    }
	                    level.minValue = minimum;
	                  }

	                  if (Double.isNaN(level.maxValue))
	                    level.maxValue = level.computeMax();

	                  if (level.minValue == Double.MAX_VALUE || level.maxValue == -Double.MAX_VALUE) {
	                    // nothing to do here
	                  } else {
	                    level.ranges = new ArrayList();

	                    // The span is taken before rounding, so the band width comes from the raw
	                    // values. Example: min 2.4, max 101.7, 4 bands gives span 99.3; max is
	                    // over 100, so the bounds become 2 and 102 and the width 24.825 rounds to
	                    // 25, giving [2,27], [27,52], [52,77], [77,102].
	                    double range = level.maxValue - level.minValue;
	                    boolean isMoney = false;

	                    if (level.minValue == level.maxValue) {
	                      Range gap = new Range(level.minValue, level.maxValue);
	                      level.ranges.add(gap);
	                    } else {
	                      // Bounds are snapped to whole numbers only when the span exceeds 30 or
	                      // the max exceeds 100.
	                      if (range > 30 || level.maxValue > 100) {
	                        level.minValue = Math.floor(level.minValue);
	                        level.maxValue = Math.ceil(level.maxValue);
	                        isMoney = true;
	                      }

	                      double gaps = (range / level.colorBands.size());

	                      if (isMoney) {
	                        gaps = Math.round(gaps);
	                      }
	                      double cval = level.minValue;
	                      for (int i = 0; i < level.colorBands.size(); i++) {
	                        Range gap;
	                        // The last band always ends at maxValue, so rounding the band width
	                        // never leaves the top value outside every band.
	                        if (i == level.colorBands.size() - 1) { // maxValue
	                          gap = new Range(cval, level.maxValue);
	                        } else {
	                          gap = new Range(cval, cval + gaps);
	                        }
	                        cval += gaps;
	                        level.ranges.add(gap);
	                      }
	                    }
	                  }
	                }

	                // Cells resolve their range only after the level's ranges are rebuilt, and
	                // cells in hidden rows are skipped.
	                if (level.ranges != null) {
	                  for (ReportCell fcell : (Collection<ReportCell>) level.cellMap.values()) {
	                    if (fcell != null && fcell.row != null && !fcell.row.isHiddenLevel()) {
	                      fcell.resolveRange();
	                    }
	                  }
	                }
	              }
	            }
	          } // for
	        }

	      }
	    }

	  }

	}


	/**
	 * A null dataType on an entry matches any str1. displayName must equal str2, or both must be
	 * null. Only the last matching entry is removed.
	 */
	public final void removeDataItem(String str, String str1, String str2) {

		if (sortColumns != null && sortColumns.size() > 0) {

			SortKey e = null;
			for (SortKey itm : (ArrayList<SortKey>) sortColumns) {

				if (itm.columnName.equals(str)) {

					if ((itm.dataType == null || itm.dataType.equals(str1)) && ((str2 != null && itm.displayName.equals(str2)) || str2 == null && itm.displayName == null)) {

						e = itm;

					}
				}

			}
			if (e != null)
				sortColumns.remove(e);
		}

	}


	// removes sort items whose column can no longer be found
	public final void removeUnknownItems() {

		// The field is replaced by a new list, so a reference to the old list keeps the removed
		// entries.
		if (sortColumns != null && sortColumns.size() > 0) {
			ArrayList filtered = new ArrayList();
			for (SortKey e : (ArrayList<SortKey>) sortColumns) {

				String fname = e.columnName;
				DataColumn test = null;
				test = this.dataModel.findExactColumn(fname);
				if (test == null) // try again, loosened up
					test = this.dataModel.findLooseColumn(fname);

				if (test != null) {
					filtered.add(e);
				}
			}

			sortColumns = filtered;

		}
	}


	/**
	 * When nothing matches, the list size is returned rather than -1.
	 */
	public final int indexOfItem(SortKey de) {

		int indx = 0;
		for (SortKey filt : (ArrayList<SortKey>) sortColumns) {
			if (de.columnName.equals(filt.columnName)) {
				return indx;
			}
			indx++;
		}

		return indx;
	}


	public final void applyShowTotals() {

		if (data != null) {

			boolean showTotals = allowWrap;

			if (data.allLevels != null && data.allLevels.size() > 0) {
				for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
					if (level != null) {
						level.setWrapping(showTotals);
					}
				}
			}

		}

	}


	/**
	 * Single-condition COLLAPSE-ALL groups go to the front of the new list. Any group whose
	 * resolved labels include a collapsed label is dropped, and this also drops the COLLAPSE-ALL
	 * groups themselves in the second pass (when their label is non-null), so each appears once.
	 */
	public final void collapseAllGroups() {

		if (filters != null && filters.size() > 0) {

			List filters = this.filters;

			ArrayList collapseAll = new ArrayList();
			if (filters != null && filters.size() > 0) {
				for (Iterator iterator = filters.iterator(); iterator.hasNext();) {
					List crits = (List) iterator.next();
					if (crits.size() == 1) {
						Condition2 crit = (Condition2) crits.get(0);
						if ("COLLAPSE-ALL".equals(crit.action)) {
							ArrayList al = new ArrayList();
							al.add(crit);
							collapseAll.add(al);
						}
					}
				}
			}

			ArrayList newGroups = new ArrayList(collapseAll);

			for (Iterator iterator = this.filters.iterator(); iterator.hasNext();) {
				List tokens = (List) iterator.next();
				List filtered = resolveFields(tokens);

				if (filtered != null) {
					if (collapseAll.size() > 0) {

						// drop the group if any of its labels is collapsed as a whole
						search1: for (Iterator subIter = filtered.iterator(); subIter.hasNext();) {
							Condition2 crit = (Condition2) subIter.next();
							if (crit.label != null) {
								for (Iterator steal = collapseAll.iterator(); steal.hasNext();) {
									List ps = (List) steal.next();
									if (ps.size() > 0) {
										Condition2 e = (Condition2) ps.get(0);
										if (crit.label.equals(e.label)) {

											filtered = null;
											break search1;

										}
									}
								}

							}

						}

					}

					if (filtered != null && filtered.size() > 0) {

						newGroups.add(filtered);
					}
				}

			}

			// The row cache is cleared before the filter list is replaced.
			this.clearRowCache();

			this.filters = newGroups;

		}

	}


	/**
	 * Conditions with a non-empty scope pass unchanged. Others are kept only if their column is
	 * found, by exact and then loose lookup. The condition's label is overwritten in place with
	 * the column style when one is set. An empty result returns null, not an empty list.
	 */
	public ArrayList resolveFields(List filters) {

		ArrayList fTokens = new ArrayList();

		// prepare a final condition list with field names decoded

		for (Iterator i = filters.iterator(); i.hasNext();) {

			Condition2 crit = (Condition2) i.next();
			String fname = null;
			if (crit.scope != null && crit.scope.length() > 0) {
				fTokens.add(crit);
			} else {
				fname = crit.label;
				DataColumn test = null;
				test = this.dataModel.findColumn(fname, null);
				if (test == null) // try again, loosened up
				{

					test = this.dataModel.findColumnLoose(fname, null);
				}

				if (test != null) {

					ColumnSettings settings = test.settings;
					String showAlias = null;
					if (settings != null && settings.style != null) {
						showAlias = settings.style;
					}

					if (showAlias != null) {
						crit.label = showAlias;
					}
					fTokens.add(crit);

				}
			}

		}

		if (fTokens.size() > 0) {
			return fTokens;
		} else {
			return null;
		}

	}


	public final void assignColors() {

		// do rows
		if (data != null && !autoFit) {

			Color2 c1 = currentColor;
			Color2 c2 = ROW_ALT_COLOR;

			if (data.topLevels != null && data.topLevels.size() > 0) {

				int n = 0;
				for (ReportLevel level : (List<ReportLevel>) data.topLevels) {
					if (level != null && !level.isHidden && !level.isSummary && !level.isSpacer) {
						n++;
						// The count includes only visible, non-summary, non-spacer levels, so
						// stripes alternate over the shown rows. If ROW_ALT_COLOR is null, even
						// rows keep their previous fill.
						int m = n % 2;
						if (m == 1)
							level.setFillColor(c1);
						if (c2 != null && m == 0)
							level.setFillColor(c2);

					}

				}
			}

		}

	}


	public final void removeGroupsMatching(ArrayList incomingLevels) {
		// Matches are collected first and removed afterwards, because removing during the for-each
		// would throw ConcurrentModificationException.
		ArrayList deletions = new ArrayList();
		if (filters != null && filters.size() > 0) {
			for (List e : (ArrayList<List>) filters) {

				if (Condition2.sameValues(e, incomingLevels)) {
					deletions.add(e);
				}
			}
			if (deletions.size() > 0)
				filters.removeAll(deletions);
		}
	}


	public void applyGrouping() {

		ArrayList nothing = new ArrayList();
		nothing.add(Integer.valueOf(0));
		if (groupingEnabled && filters != null && filters.size() > 0) {
			// data must be non-null whenever grouping is enabled and filters exist.
			this.data.applySortOrder(this.filters, nothing, null);
		}
	}


	public CellBorders createCellStyle(ReportLevel row, ReportLevel column) {
		StrokeStyle stroke = cellStroke;
		CellBorders style = new CellBorders(null, null, stroke, stroke);
		if (column.index == data.totalIndex) {
			style.left = stroke;
		}
		return style;
	}


	public final void applyAggregationLabels() {

		if (data != null) {

			LinkedHashMap dropBagTotals = optionsByColumn;

			if (data.allLevels != null && data.allLevels.size() > 0) {
				for (ReportLevel level : (List<ReportLevel>) data.allLevels) {
					if (level != null) {
						Map columnOptions = null;
						// An options map for the field in optionsByColumn replaces the level's own
						// columnOptions completely; the two are not merged. Keys that are absent
						// leave the current label settings as they are.
						if (dropBagTotals != null) {
							columnOptions = (Map) dropBagTotals.get(level.fieldName);
						}

						if (columnOptions == null)
							columnOptions = level.columnOptions;
						if (columnOptions != null) {

							if ((String) columnOptions.get("tableColumn_hideTotalAggregationLabel") != null)
								level.hideTotalLabel = ParamChecks.isTrueString((String) columnOptions.get("tableColumn_hideTotalAggregationLabel"));

							if ((String) columnOptions.get("tableColumn_totalAggregationLabel") != null)
								level.totalLabel = (String) columnOptions.get("tableColumn_totalAggregationLabel");

						}
					}
				}
			}
		}

	}


	@Override
	public final void scrollHorzByDelta(final double anchorY, final double tcPosY) {

		double yDelta = tcPosY - anchorY;
		if (yDelta == 0)
			return;

		// horz scroll bar width
		double baseWidth = bounds.width - data.startX - 6.0 - scrollY;

		// thumb length
		double range1 = viewport.width - data.startX;
		// Thumb length is proportional to the visible share: a 200 track over an 800 span gives a
		// 50 thumb.
		double barRatio = baseWidth * baseWidth / range1;

		// delta, applied to remaining area
		double controlHeight = getAvailableHeight();

		// The thumb's free travel maps onto getAvailableHeight. With a 150 travel and 600
		// available, a 10 px drag moves the offset by 40.
		double dyDelta = controlHeight / (baseWidth - barRatio) * yDelta;

		// The offset is measured from where the drag started, so the delta is the total drag so
		// far, not an increment.
		horzOffset = horzStartOffset + (int) dyDelta;

		clampHorzOffset();

	}


	@Override
	public final void scrollVertByDelta(final double anchorY, final double tcPosY) {

		double deltaY = tcPosY - anchorY;
		if (deltaY == 0)
			return;

		// available space for vertical scroll bar
		double availableHeight = bounds.height - data.axisStart - 6.0 - scrollX;

		// rendering space; affects the mapping of the slider control
		double drawScale = viewport.height - data.axisStart;

		// vertical slider
		double barLength = availableHeight * availableHeight / drawScale;

		double topLevelDelta = 0.0;
		if (data.topLevels != null && data.topLevels.size() > 0) {
			ReportLevel first = (ReportLevel) data.topLevels.get(0);
			topLevelDelta = first.getPixelSize(); // pixels;
		}

		// The maximum scroll distance adds the first top level's pixel size and the scrollX band
		// to the content height, minus the bounds height, truncated to int.
		double thumbDelta = (int) (viewport.height + topLevelDelta + scrollX - bounds.height);

		double clippedAdvance = availableHeight - barLength;
		// Example: available 300 and drawScale 900 give a 100 thumb and 200 of travel. With
		// thumbDelta 600, a 20 px drag scrolls 60.
		double dyDelta = thumbDelta / clippedAdvance * deltaY;

		vertOffset = vertStartOffset + (int) dyDelta;

		clampVertOffset();

	}


	/**
	 * builds the horizontal scroll bar track and thumb
	 */
	@Override
	public final void buildHorzScrollBar(int barHeight, int sideOffset) {

		double controlHeight = 1.0 * (double) barHeight;
		// For a barHeight of 12, the radius is 3, span is 4 and the thumb is 12 - 6 + 1 = 7 high.
		double cornerRadius = controlHeight / 4;

		int span = (int) Math.round(controlHeight / 3);

		BaseRenderer measureRect = bounds;

		double contentWidth = measureRect.width - data.startX;

		// The bar sits under the content's bottom edge, but it is capped so it never falls below
		// the visible bounds.
		double barVisibleSpace = measureRect.top + viewport.height - vertOffset;
		if (barVisibleSpace > measureRect.bottom() - barHeight) {
			barVisibleSpace = measureRect.bottom() - barHeight;
		}

		BaseRenderer composite = new BaseRenderer(data.startX + 2 + bounds.left, barVisibleSpace, contentWidth, barHeight);
		DrawItem attr = new DrawItem(composite, axisMeta, null);
		attr.tag = "horzScroll";
		ClipItem metaData = AppHelpers.newWrapper(attr);

		this.horzTrackItem = attr;

		double sideSpace = sideOffset;
		double maxSpace = contentWidth - 3.0 - sideSpace;
		double viewableSpace = viewport.width - data.startX - sideSpace;
		// Thumb width is maxSpace squared over the scrollable width, with a floor of
		// SCROLL_THUMB_MIN.
		double targetWidth = maxSpace / viewableSpace * maxSpace;

		int minThumb = SCROLL_THUMB_MIN;
		if (targetWidth < minThumb) {
			targetWidth = minThumb;
		} // override if too small

		// The thumb position is horzOffset's fraction of getAvailableHeight, applied to the track
		// length left beside the thumb.
		double fromState = horzOffset / getAvailableHeight();
		double thumbFontSize = (maxSpace - targetWidth) * fromState;
		double thumbPositionX = data.startX + bounds.left + 3.0 + thumbFontSize;

		BaseRenderer hitRect = new BaseRenderer(thumbPositionX - 3.0, barVisibleSpace - 8.0, targetWidth + 6.0, barVisibleSpace + barHeight + 8.0);
		BaseRenderer thumbRect = new BaseRenderer(thumbPositionX, barVisibleSpace + cornerRadius, targetWidth, barHeight - cornerRadius * 2 + 1.0);

		Path2 trackShape = new Path2(span, thumbRect);
		DrawItem thumbBar = new DrawItem(trackShape, thumbFill, null);
		trackShape.fromShape = true;
		metaData.addShape(thumbBar);

		// The clear hit rectangle is stored as the thumb item, so hit tests use the enlarged area
		// around the visible thumb.
		thumbBar = new DrawItem(hitRect, Fill.CLEAR_FILL, null);
		metaData.addShape(thumbBar);
		this.horzThumbItem = thumbBar;

		appendItem(metaData);
		return;

	}


	public String lookupCaption(String nam, String plainVisType) {
		DataColumn col = dataModel.findColumn(nam, plainVisType);
		if (col != null) {
			// The column's dataType is returned, or null when no column is found.
			return col.dataType;
		}
		return null;
	}

	public static final int NO_VALUE = -1;

	public static final int ALIGN_TOP = 3;

	public int attrSubtotalRows = 0;

	public Color2 gridPaint;

	public StrokeStyle hoverPaint;

	public StrokeStyle cellFont;

	public Color2 formatKey;

	public StrokeStyle borderStroke;

	public StrokeStyle axisStroke;

	public StrokeStyle axisStroke2;

	public StrokeStyle cornerStyle;

	public double cellHeight = 3.0;


	public int columnCount2;

	public int columnCount;


	public boolean allGroupNames;

	public boolean compact;

	public double barHeight = 5.0;

	public double barWidth2;

	public double barHeight2;

	public double labelHeight;

	public int bottomPadding;

	public StrokeStyle gridLinePaint;

	public double legendGap;

	public String labelText2;

	public String headerText;

	public int chartType = ALIGN_LEFT;

	public String colorSetting;

	public String colorSetting2;

	public double barWidthSetting;

	public boolean clampOnAxis;


	public final void updateScales() {
		int defaultPadding;
		double lineHeight;

		if (this.chartType == ALIGN_LEFT) {
			double padding = 5.0;
			double width = 4.0;
			double height = 3.0;
			if (baseSize <= 11.0) {
				width = 3.0;
				padding = 4.0;
				height = 2.0;
			}
			if (compact) {
				width = 2.0;
				height = 1.0;
			}
			cellWidth = width;
			cellHeight = height;
			barHeight = padding;
		} else {
			TextStyle2 labelStyle = this.createLabelStyle(0, false, null);
			lineHeight = labelStyle.computeLineHeight(canvas);
			defaultPadding = 0;
			if (this.chartType == 0 || this.chartType == ALIGN_CENTER) {
				defaultPadding = (int) (lineHeight * 0.4);
			} else if (this.chartType == ALIGN_RIGHT || this.chartType == ALIGN_JUSTIFY) {
				defaultPadding = (int) (lineHeight * 0.5);
			} else if (this.chartType == ALIGN_TOP) {
			    defaultPadding = (int)(lineHeight * 0.8);
			}
			this.barHeight = this.compact ? defaultPadding / 2 : (double) defaultPadding;

			this.cellWidth = scaledPadding(lineHeight, this.chartType);
			this.cellHeight = clampIndent(this.cellWidth);
		}

		this.labelFontSize = this.cellWidth;
		this.labelWidth = this.cellWidth;
		this.bottomInset = this.cellWidth;
		this.barWidth = this.cellWidth;
		this.legendGap = this.cellHeight;
		this.bottomMargin = this.cellHeight;
		this.labelHeight = this.cellHeight;
		this.barHeight2 = this.cellHeight;

		if (this.columnWidth != NO_VALUE) {
			String columnColorVal = this.colorSetting==null? resourceText.defaultFontFamily: this.colorSetting;
			TextStyle2 columnStyle = this.getOrCreateStyle(this.barWidthSetting, 0, columnColorVal);
			double columnLineHeight = columnStyle.computeLineHeight(canvas);
			this.barWidth = scaledPadding(columnLineHeight, this.columnWidth);
			this.barHeight2 = clampIndent(this.barWidth);
		}

		if (this.bottomPadding != NO_VALUE) {
			String bottomColorVal = this.colorSetting2==null? resourceText.defaultFontFamily: this.colorSetting2;
			TextStyle2 bottomStyle = this.getOrCreateStyle(this.endX, 0, bottomColorVal);
			double bottomLineHeight = bottomStyle.computeLineHeight(canvas);

			this.bottomInset = scaledPadding(bottomLineHeight, this.bottomPadding);
			this.labelHeight = clampIndent(this.bottomInset);
		}

		if (this.footerGap != NO_VALUE) {
			String footerText = this.labelText2==null? resourceText.defaultFontFamily: this.labelText2;
			TextStyle2 footerStyle = this.getOrCreateStyle(this.heightCell, 0, footerText);
			double footerFontSize = footerStyle.computeLineHeight(canvas);
			this.labelWidth = scaledPadding(footerFontSize, this.footerGap);
			this.bottomMargin = clampIndent(this.labelWidth);
		}

		if (this.colGap != NO_VALUE) {
			String headerText = this.headerText==null? resourceText.defaultFontFamily: this.headerText;
			TextStyle2 headerStyle = this.getOrCreateStyle(this.heightHeader, 0, headerText);
			double headerFontSize = headerStyle.computeLineHeight(canvas);
			this.labelFontSize = scaledPadding(headerFontSize, this.colGap);
			this.legendGap = clampIndent(this.labelFontSize);
		}
	}


	@Override
	public final void clampVertOffset() {
		int sOff = this.scrollOffset();
		if (this.scrollTop > sOff) {
			this.scrollTop = sOff;
		}
		if (this.scrollTop < 0) {
			this.scrollTop = 0;
		}
	}


	public final void refreshRows() {
		if (data != null && data.rows != null && data.rows.size() > 0 && data.columns != null && data.columns.size() > 0) {
			Iterator levels = data.rows.iterator();
			while (levels.hasNext()) {
				ReportLevel level = (ReportLevel)levels.next();
				this.cancelLoad();
				if (level != null && level.isSubtotal()) {
					level.background = altPaint;
					Iterator rCells = level.cells.values().iterator();
					while (rCells.hasNext()) {
						ReportCell reportCell = (ReportCell)rCells.next();
						int styleIndex = TextStyle2.mergeStyles(reportCell.styleIndex, attrSubtotalRows);
						reportCell.styleIndex = styleIndex;
						reportCell.applyState(altPaint, gridPaint, this);
						if(clampNegatives) {
							if (reportCell.dataCell != null && !Double.isNaN(reportCell.dataCell.getComputedValue()) && reportCell.dataCell.getComputedValue() < 0.0) {
								reportCell.setKind(accentColor);
							}
						}
					}
				}
			}
		}
	}


	public final void toggleSortDirection(SortKey entry) {
		String label = this.lookupCaption(entry.columnName, entry.displayName);
		if (label != null) {
			if (label.equals("STRING")) {
				if (entry.sortDirection == 1) {
					entry.sortDirection = -1;
				} else if (entry.sortDirection == -1){
					entry.sortDirection = 0;
				} else if (entry.sortDirection == 0){
					entry.sortDirection = 1;
				}
			} else {
				if (entry.sortDirection == -1) {
					entry.sortDirection = 1;
				} else if (entry.sortDirection == 1) {
					entry.sortDirection = 0;
				} else if (entry.sortDirection == 0) {
					entry.sortDirection = -1;
				}
			}
		}
	}


	public boolean shouldShowCell(ReportCell c) {
		if (this.allGroupNames) {
			return true;
		} else {
			ReportLevel row = c.row;
			if (!row.header && !row.total) {
				ReportLevel column = c.column;
				if (column.index == 0 && this.groupingEnabled) {
					if (row.isGrouped(column.index)) {
						return true;
					} else {
						return row.groupColumn == column.index;
					}
				}

				return true;
			}

			return true;
		}
	}


	@Override
	public final void applyFilters(ChartData pivotDefinition) {
		Axis rLevels = this.data;
		List items;
		if (pivotDefinition != null) {
			if (rLevels != null && resourceText.filtersEnabled()) {
				this.data.resetFilters();
				if (this.hasCustomStyles() && this.getOption("table_filters") != null) {
					Object filterValue = this.options.get("table_filters");
					if (filterValue != null && !filterValue.equals("none")) {
						this.data.resetFilters();
						if (filterValue instanceof String) {
							try {
								JsonArray2 values = new JsonArray2((String)filterValue);
								if (values.length() > 0) {
									items = ChartJsonParser.parseItems(values, this.data.definition.fields);
									this.data.setFilters(items);
								}
							} catch(JSONException e) {
								e.printStackTrace();
							}

						}
					}
				}
			}
		}
	}


	public final double getDoubleRowHeight() {
		return this.barHeight * 2.0;
	}


	public final void applyDefaultRows() {
		if (data != null && data.rows != null && data.rows.size() > 0 && data.columns != null && data.columns.size() > 0) {
			Iterator levels = data.rows.iterator();
			while (levels.hasNext()) {
				ReportLevel level = (ReportLevel)levels.next();
				if (level != null && level.total) {
					level.total = true;
					level.background = altRowKey;
					Iterator rCells = level.cells.values().iterator();
					while (rCells.hasNext()) {
						ReportCell reportCell = (ReportCell)rCells.next();
						reportCell.styleIndex = attrTotalRow;
						reportCell.applyState(altRowKey, baseStyle, this);
						if(clampNegatives) {
							if (reportCell.dataCell != null && !Double.isNaN(reportCell.dataCell.getComputedValue()) && reportCell.dataCell.getComputedValue() < 0.0) {
								reportCell.setKind(accentColor);
							}
						}
					}
				}
			}
		}
	}


	public int computeCellPriority(ReportCell c) {
		ReportLevel rowLevel = c.row;
		ReportLevel colLevel = c.column;
		int rowIndex = rowLevel.index;
		int colIndex = colLevel.index;
		int priority = 0;
		if (rowLevel.header) {
			if (groupingEnabled && colIndex == 0 && !frozenRows) {
				priority = colLevel.collapsed ? 200 : 100;
			} else {
				priority = 0;
			}

			if (showLabels) {
				if (!"\u0001".equals(c.getBaseText())) {
					int typePriority = 0;
					if (sortColumns != null && sortColumns.size() > 0) {
						typePriority = sortColumns.size();
					}

					SortKey key = getDataItem(c);
					if(key != null) {
						int itemIndex = indexOfItem(key);
						if (key.sortDirection == 1) {
							priority += 20;
							return typePriority != 1 ? priority + itemIndex + 1 : priority;
						}

						if (key.sortDirection == -1) {
							priority += 30;
							return typePriority != 1 ? priority + itemIndex + 1 : priority;
						}
					}
				}
				if (c == selectedCell) {
					priority += 10;
				}

				return priority;
			}

			return priority;
		} else {
			if (groupingEnabled) {
				if (rowLevel.total) {
					return 0;
				}

				if (colIndex == 0) {
					if (rowLevel.total) {
						return 0;
					}

					if (bold) {
						if (rowLevel.groupColumn >= 0) {
							return isCollapsedRow(rowIndex) ? 1 : 2;
						}

						return 0;
					}

					if (rowLevel.groupStart && isCollapsedRow(rowIndex)) {
						return 1;
					}

					if (rowLevel.groupColumn >= 0) {
						return hasCollapsedRowAbove(rowIndex) ? 1 : 0;
					}

					return rowLevel.isGrouped(colIndex) ? (rowLevel.collapsedColumn != colIndex ? 2 : 0) : 0;
				}
			}

			return 0;
		}
	}


	public void updateCounts() {
		this.columnCount = data.columnCount();
		this.columnCount2 = data.getVisibleColumnCount();
	}


	public final int scrollOffset() {
		return this.bounds != null && this.viewport != null ? (int)(this.viewport.height + this.scrollX - this.bounds.height) : 0;
	}


	public void toggleCell(ReportCell c) {
		if (c.column != null) {
			boolean state = c.column.collapsed;
			c.column.collapsed = !state;
		}
	}


	public final double getAvailableHeight() {
		return this.bounds != null && this.viewport != null ? (double)this.bounds.width - this.viewport.width - (double)this.scrollY : 0.0;
	}


	public int getDefaultPageSize() {
		return 200;
	}


	// Polls the canvas for an abort request; the result is not used.
	public final void cancelLoad() {
	    if(this.canvas != null) {
			this.canvas.isAborted();
		}
	}


	// Requests another page of rows when the rows around the current scroll position are not loaded yet.
	public final void loadNextPage() {
		if(this.frozenRows && this.hasChanged && !this.collapsed2 && this.activeIndex == -1) {
			int rowIndex = this.data.rowAtOffset(this.scrollTop);
			int limit = this.clampRowLimit(this.chartModel.requestedRows);
			ChartData model = this.chartModel;
			if(model.startRow == 0 && model.getRowCount() > limit) {
				limit = this.chartModel.getRowCount();
			}

			if(!this.data.isRowLoaded(rowIndex + 1)) {
				int offset = this.data.lastRowIndex + 10 - limit;
				String json = ChartStrings.offsetLimitJson(offset < 0 ? 0 : offset, limit, this.buildSortSpecs());
				if(json != null && !json.equals(this.label4)) {
					this.label4 = json;
					this.canvas.loadPagedData(json);
					this.collapsed2 = true;
					this.lastPageRow = rowIndex;
				}
			} else {
				ChartData current = this.chartModel;
				int requested;
				if(current == null || (requested = current.requestedRows) == -1 || requested == current.getRowCount()) {
					Axis rowList = this.data;
					int next = rowList.lastRowIndex + 1;
					if(rowList.rows.size() > next && this.data.rows.size() > next) {
						for (; next < this.data.rows.size(); ++next) {
							ReportLevel level = (ReportLevel) this.data.rows.get(next);
							if(level != null && !level.hidden) {
								break;
							}
						}
					}

					if(!this.data.isRowLoaded(next)) {
						List levels = this.data.rows;
						int offset = 0;
						for(int k = 0; k <= rowIndex; ++k) {
							ReportLevel level = (ReportLevel) levels.get(k);
							if(level == null || !level.isSubtotal() && !level.total) {
								++offset;
							}
						}

						offset -= 10;
						if(offset < 0) {
							offset = 0;
						}

						ChartData firstPage;
						if (offset == 0 && (firstPage = this.chartModel).startRow == 0) {
							limit = firstPage.getRowCount() + this.clampRowLimit(10000);
							if (limit > this.clampRowLimit(10000) * 2) {
								limit = 100000 + this.chartModel.getRowCount();
							}
						} else if (this.chartModel.getRowCount() > limit) {
							limit = this.chartModel.getRowCount() * 2;
						}

						if(limit > 300000) {
							limit = 300000;
						}

						if(limit != this.chartModel.getRowCount() || offset != this.chartModel.startRow) {
							String json = ChartStrings.offsetLimitJson(offset, limit, this.buildSortSpecs());
							if(json != null && !json.equals(this.label4)) {
								this.label4 = json;
								this.canvas.loadPagedData(json);
								this.collapsed2 = true;
								this.lastPageRow = rowIndex;
							}
						}
					}
				}
			}

			this.hasChanged = false;
		}
	}


	public final boolean checkCellChain(ReportCell hoverCell, int level, int i) {
		if(this.cellsMatch(this.getPreviousColumn(i), hoverCell, level)) {
			if(level <= 0) {
				return true;
			}

			ReportLevel row = this.getPreviousRow(level);
			return this.checkCellChain(row != null ? row.getCell(Integer.valueOf(i)) : null, level - 1, i);
		}
		else return false;
	}


	public final void reset() {
		int left = this.scrollLeft;
		int top = this.scrollTop;
		if(this.data != null) {
			this.updateCounts();
		}

		this.hasFilter = true;
		if (this.data != null) {
		    Axis data = this.data;
		    data.rebuildRows();
		    data.rebuildColumns();
		    data.recalculate();
			this.updateLayout();
			this.refreshLayout();
		}

		this.layoutCache = null;
		this.scrollLeft = left;
		this.scrollTop = top;
		this.clampHorzOffset();
		this.clampVertOffset();
	}
}
