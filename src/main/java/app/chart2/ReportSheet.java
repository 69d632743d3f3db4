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
import render.Stroke;

import java.util.ArrayList;
import java.util.List;

public class ReportSheet extends GraphView {
  public static final Stroke  DEFAULT_FONT;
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

  public int colorIndex;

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


  public Stroke cellStyleBottom;

  public Stroke groupStyle;

  public Stroke groupStyleEnd;

  public Stroke cellPaint;

  public Stroke axisStyle;

  public Stroke coltotalVertBorder;

  public double hasPendingScroll;

  public ArrayList sortColumns;

  public Integer cachedIndex;

  public RowList data;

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
        controller.notifyStateChanged();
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
      controller.logTableCollapse(true);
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
          controller.highlightSeries("{\"cLeArSelection\": true}");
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
            controller.highlightSeries("{\"cLeArSelection\": true}");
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
      controller.logTableCollapse(true);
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
          controller.logTableCollapse(false);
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
      RowList rows = this.data;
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
      controller.notifyStateChanged();
    }

    // Runs after every action, including unknown ones.
    reset();

  }

  public final void initMenuItems(){
    baseFormat = new FormatOptions(controller, controller.locale);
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
    borderStyle2 = new FormatOptions(controller, controller.locale);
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

    controller.host.logMetric("chart_sort", "{}"); // log the header sort action
    controller.notifyStateChanged();
  }
}
