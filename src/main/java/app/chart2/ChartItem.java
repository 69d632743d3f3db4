/*
 * Serves as the abstract base of chart items that a GraphView host draws, with render, draw, setup
 * and processInput left to subclasses and nearly every other method a hook returning false, null,
 * -1, an empty size or its input unchanged. The item shares its host, its data and shadowData
 * sets, a cachedValue and a done flag with subclasses. setHost must run before any method that
 * reads host, and releaseData ends the item's life by disposing data the host does not own and
 * then clearing host. redraw runs render before draw. Static helpers index and order DataColumn
 * lists and reduce a ChartData to a single zero row.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart3.ChartAxis;
import app.chart3.NumericAxis;
import app.data.Annotation;
import app.data.Cell;
import app.data.ChartData;
import app.data.Criterion;
import app.data.DataColumn;
import app.data.Range;
import app.map.ChartController;
import app.map.ClipItem;
import app.map.FormatOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.BaseRenderer;
import render.RTreeNode;
import render.StrokeStyle;
import render.TextSize;
import render.TextStyle2;
import unnamed.TextMathUtils;

public abstract class ChartItem {
   /**
    * Set by setHost and cleared by releaseData; getDefaultData, getDefaultColor, applyLegendStyle
    * and getSeriesLabel dereference it without a null check, while hasData and isHighlightEnabled
    * tolerate null.
    */
   public GraphView host;
   /**
    * Disposed by releaseData unless it is the host's dataModel or the set passed in to be kept;
    * clearData only drops the reference.
    */
   public ChartData data;
   public ChartData shadowData;
   public boolean done;
   public String title;
   public String subtitle;
   public String label;
   /**
    * Counts as annotation items when hasCachedItems sees a non-empty ArrayList whose first element
    * is an Annotation; releaseData resets it to null.
    */
   public Object cachedValue = null;

   public boolean canConvert(LegendItem legendItem, PlotElement layer) {
      return false;
   }

   public boolean shouldSkip(OffsetScaleCanvas canvas, Object value) {
      return false;
   }

   public abstract boolean processInput(CanvasSink canvas, Object input);

   public boolean supportsSplitting() {
      // Any DatePickerControl, subclasses included, reports false; every other item reports true
      // unless it overrides this.
      return !(this instanceof DatePickerControl);
   }

   public void applyClip(BaseRenderer clip) {
   }

   public BaseRenderer adjustBounds(BaseRenderer bounds) {
      return null;
   }

   public String decorateName(Cell cell, String name) {
      return name;
   }

   public boolean isNameAllowed(String name) {
      return true;
   }

   public void onVisibilityChanged(boolean visible) {
   }

   public ChartData getDefaultData() {
      return this.host.dataModel;
   }

   public LegendItem createRenderer(FilterTool tool, DataColumn column) {
      return null;
   }

   public boolean isAccepted(Object value) {
      return true;
   }

   public void onDataChanged(ChartData chartData) {
   }

   public boolean isReadOnly() {
      return false;
   }

   public List getLegendEntries() {
      return null;
   }

   public BaseRenderer getBoundsFor(OffsetScaleCanvas canvas, boolean full, TextSize size) {
      return null;
   }

   public void onResize() {
   }

   public boolean isSelected(Object value) {
      return false;
   }

   public DrawItem createShape(int row, int column, CanvasSink canvas) {
      return null;
   }

   public NumericAxis createLayout(Cell cell) {
      return null;
   }

   public boolean isGroupType() {
      return this instanceof ColorScaleSeries;
   }

   public Range hitTest(ChartAxis axis, double x, double y) {
      return null;
   }

   public BaseRenderer getAxisBounds(ChartAxis xAxis, ChartAxis yAxis, double left, double top, double width, double height) {
      return null;
   }

   public String ensureResolved(String text, Cell cell, FormatOptions options) {
      return text;
   }

   public TextSize getMinSize() {
      return new TextSize(0.0D, 0.0D);
   }

   public TextSize getMaxSize() {
      return new TextSize(0.0D, 0.0D);
   }

   public Color2 getColorAt(int index, DataColumn column) {
      return null;
   }

   public int findPosition(DrawItem item) {
      return -1;
   }

   public boolean acceptsColumn(DataColumn column) {
      return true;
   }

   public String getColumnText(DataColumn column) {
      return null;
   }

   public TextStyle2 resolveFont(DataColumn column, TextStyle2 style) {
      return null;
   }

   public void setHost(GraphView host) {
      this.host = host;
   }

   public String getSummary() {
      return null;
   }

   public boolean isDirty() {
      return false;
   }

   public boolean tryDraw(BarLayout layout, CanvasSink canvas, RTreeNode index, PlotElement layer, Object value) {
      return false;
   }

   public String formatLabel(BarLayout layout, Cell cell, boolean full) {
      return layout.text;
   }

   public boolean matches(String text) {
      return false;
   }

   public final Color2 getDefaultColor() {
      // Falls back to mid grey (128, 128, 128) when the host has no custom color; host must be
      // set.
      return this.host.hasCustomColor()?this.host.getCustomColor():new Color2(128, 128, 128);
   }

   public void applyLegendStyle(ClipItem item, Color2 color) {
      // Requires item.shapes to hold at least one entry; only the first shape is restyled, and its
      // fill comes from the host fill color, not from the color argument.
      DrawItem shape = (DrawItem)item.shapes.get(0);
      Fill fill = shape.fill = new Fill(this.host.getFillColor());
      // The unconverted fill stays in the local variable; only shape.fill is replaced by the
      // monochrome form.
      if(this.host.monochrome) {
         shape.fill = Fill.toMonochrome(fill);
      }

      StrokeStyle stroke;
      // A null color gives a 1-wide Color2.DEFAULT outline; otherwise the outline uses
      // color.copy() with alpha forced to 255, so a half-transparent legend color still draws a
      // fully opaque border.
      if(color == null) {
         stroke = new StrokeStyle(Color2.DEFAULT, 1.0D);
      } else {
         Color2 opaque = color.copy();
         opaque.alpha = 255;
         stroke = new StrokeStyle(opaque, 1.0D);
      }

      shape.stroke = stroke;
      ArrayList labels = item.textItems;
      // Every text label on the item gets the default font color; a null list is skipped.
      if(labels != null && labels.size() >= 1) {
         Iterator iterator = item.textItems.iterator();

         while(iterator.hasNext()) {
            ((render.TextLabel)iterator.next()).font.color = Color2.DEFAULT;
         }
      }
   }

   /**
    * Collects, from the cells of column, each formatInfo that is non-null, not grouped and whose
    * columnIndex is a key of columnsByIndex (as built by mapColumnsByName), and returns them in
    * ascending rowCount order. Entries sharing a rowCount collapse to one, the last met in HashMap
    * order; rowCounts 3, 1, 3 give two columns, rowCount 1 then 3. When column.cells is null the
    * result argument comes back unchanged.
    */
   public static List filterAndSortColumns(HashMap columnsByIndex, List result, DataColumn column) {
      Map cells = column.cells;
      if(cells != null) {
         ArrayList sorted = new ArrayList();
         // From here on a new list is returned, so the caller's result list is neither filled nor
         // returned.
         result = sorted;
         HashMap byRow = new HashMap();
         Iterator keys = column.cells.keySet().iterator();

         while(keys.hasNext()) {
            Integer key = (Integer)keys.next();
            DataColumn info = ((Cell)column.cells.get(key)).formatInfo;
            if(info != null && !info.grouped && columnsByIndex.get(info.columnIndex) != null) {
               byRow.put(info.rowCount, info);
            }
         }

         ArrayList rows = new ArrayList(byRow.keySet());
         if(rows.size() > 1) {
            Collections.sort(rows);
         }

         Iterator rowIterator = rows.iterator();

         while(rowIterator.hasNext()) {
            Integer row = (Integer)rowIterator.next();
            sorted.add((DataColumn)byRow.get(row));
         }
      }

      return result;
   }

   public void onAttach() {
   }

   public boolean intersects(double x1, double y1, double x2, double y2) {
      return false;
   }

   public boolean contains2(double x1, double y1, double x2, double y2) {
      return false;
   }

   public void handleMessage(ChartController controller) {
   }

   public void markDone() {
      this.done = true;
   }

   public boolean isEditable() {
      return false;
   }

   public boolean isCompatible(ChartData chartData) {
      return false;
   }

   public boolean acceptsSelection(DrawItem item) {
      return true;
   }

   public void onSelect() {
   }

   public abstract void render();

   public boolean supportsStacking() {
      // Any GanttRenderer reports false; every other item reports true unless it overrides this.
      return !(this instanceof GanttRenderer);
   }

   public boolean isStacked() {
      return false;
   }

   public List getItems() {
      return null;
   }

   public boolean isSelectable(int index, boolean multiple) {
      return false;
   }

   public int getDimensionCount() {
      return 2;
   }

   public boolean loadItems(ArrayList items, boolean replace) {
      return false;
   }

   public List arrangeLegend(ArrayList entries) {
      return entries;
   }

   public String getTooltip(PlotElement layer, boolean full) {
      return null;
   }

   public boolean isDone() {
      return this.done;
   }

   public String buildKey(Cell cell) {
      // Builds a key from the cell's info summary, the separator "|^|^|" and its header info via
      // TextMathUtils.concatThree. With ignoreHeaders set, the header is left out but the
      // separator kept, so a summary "A" gives "A|^|^|". A null host or options2 keeps the header,
      // and a null cell gives null.
      if(cell != null) {
         if(this.host != null && this.host.options2 != null && this.host.options2.ignoreHeaders) {
            return cell.getInfoSummary() + "|^|^|";
         }

         return TextMathUtils.concatThree(cell.getInfoSummary(), "|^|^|", cell.getHeaderInfo());
      }

      return null;
   }

   public boolean matchesAny(String[] texts) {
      return false;
   }

   public boolean isHidden(DataColumn column) {
      return false;
   }

   public abstract void draw(CanvasSink canvas);

   public List transformItems(List items) {
      return items;
   }

   public void releaseData(ChartData retained) {
      // Each set is disposed only when it is neither the host's dataModel, which the host keeps,
      // nor the retained set. host must still be set while either field is non-null, so it is
      // cleared last; a second call finds both fields null and disposes nothing.
      if(this.data != null && this.data != this.host.dataModel && this.data != retained) {
         this.data.dispose();
      }

      this.cachedValue = null;
      this.data = null;
      if(this.shadowData != null && this.shadowData != this.host.dataModel && this.shadowData != retained) {
         this.shadowData.dispose();
      }

      this.shadowData = null;
      this.host = null;
   }

   public boolean isSupported(String feature) {
      return false;
   }

   public void refresh() {
   }

   public boolean isFiltered() {
      return false;
   }

   public final String getSeriesLabel(Cell cell) {
      // Returns the host dataModel's label. Only when that label is null and the view type is
      // exactly "legacy" does it fall back to the cell's header info, so cell is read only then
      // and the result can still be null.
      ChartData defaults = this.host.dataModel;
      String seriesLabel = defaults.label;
      return seriesLabel == null && "legacy".equals(defaults.viewType)?cell.getHeaderInfo():seriesLabel;
   }

   public boolean isInteractive() {
      return false;
   }

   public void onFocus() {
   }

   public void prepare(CanvasSink canvas) {
   }

   public abstract void setup(String name, String type, long start, long end, long step, CanvasSink canvas);

   public boolean isFilteredBy(Criterion criterion) {
      return false;
   }

   public void onDetach() {
   }

   public void onReset() {
   }

   public boolean isLineType() {
      return this instanceof PercentageLayout;
   }

   public static ChartData ensureZeroRow(ChartData chartData) {
      // Rebuilds the rows of chartData in place as one ZeroRow whose cell holds 0.0, adding a
      // single LONG ZeroCol column first when there are no columns. The same zero cell goes under
      // key 0 of the first column's cells and points back to that column through displayInfo;
      // other columns are kept. Returns the same object, or null for null input.
      if(chartData != null) {
         Cell zeroCell = new Cell(0.0D);
         DataColumn zeroRow = new DataColumn("ZeroRow", "ZeroRow", "DOUBLE", 0, zeroCell, true, 0);
         List columns = chartData.columns;
         if(columns == null || columns.size() == 0) {
            DataColumn zeroColumn = new DataColumn((String)null, "ZeroCol", "LONG", 0);
            ArrayList newColumns = new ArrayList();
            newColumns.add(zeroColumn);
            chartData.replaceColumns(newColumns, false);
         }

         DataColumn firstColumn = chartData.getColumn(0);
         firstColumn.cells.put(0, zeroCell);
         zeroCell.displayInfo = firstColumn;
         ArrayList rows = new ArrayList();
         rows.add(zeroRow);
         chartData.setRows(rows);
         return chartData;
      }

      return null;
   }

   public boolean isActive() {
      return false;
   }

   public static HashMap indexColumns(List columns) {
      HashMap positions = new HashMap();
      if(columns != null) {
         int position = 0;

         // Maps each column to its position in the list; a column listed twice keeps its last
         // position, so [a, b, a] gives a=2 and b=1. A null list yields an empty map.
         for(Iterator iterator = columns.iterator(); iterator.hasNext(); ++position) {
            DataColumn column = (DataColumn)iterator.next();
            positions.put(column, Integer.valueOf(position));
         }
      }

      return positions;
   }

   public static HashMap mapColumnsByName(List columns) {
      HashMap byName = new HashMap();
      if(columns != null) {
         Iterator iterator = columns.iterator();

         while(iterator.hasNext()) {
            DataColumn column = (DataColumn)iterator.next();
            // Keys by the columnIndex field; a later column with the same columnIndex replaces an
            // earlier one.
            byName.put(column.columnIndex, column);
         }
      }

      return byName;
   }

   public final boolean hasCachedItems() {
      return this.cachedValue != null && this.cachedValue instanceof ArrayList && ((ArrayList)this.cachedValue).size() > 0 && ((ArrayList)this.cachedValue).get(0) instanceof Annotation;
   }

   // 1 for values starting with "blank", 2 for "zero", otherwise 0.
   public static int parseSpecialValue(String value) {
      if(value != null) {
         // Lower-casing first makes "BLANK_CELL" return 1 and "Zero" return 2; null or any other
         // text gives 0.
         String lower = value.toLowerCase();
         if(lower.startsWith("blank")) {
            return 1;
         }

         if(lower.startsWith("zero")) {
            return 2;
         }
      }

      return 0;
   }

   public void clearData() {
      // Unlike releaseData, this disposes nothing and leaves shadowData, cachedValue and host as
      // they are.
      this.data = null;
   }

   // Hooks the chart views call; each returns a neutral default that the chart types override.

   /** The format a data-label pass asks for (BarLayout sets it around formatValue). */
   public FormatOptions overrideFormat;
   public FormatOptions activeFormat;

   public boolean highlightItem(CanvasSink canvas, Object target) {
      return false;
   }

   public BaseRenderer computeRegion(ChartAxis horizontalAxis, ChartAxis verticalAxis, double startX, double startY, double endX, double endY) {
      return null;
   }

   public BaseRenderer transformBounds(BaseRenderer region) {
      return region;
   }

   public void createPanels(ChartController context) {
   }

   public List getSeriesList() {
      return null;
   }

   public List getSeriesList(ArrayList series) {
      return series;
   }

   public void layout(CanvasSink canvas) {
   }

   public void prepareData(ChartData dataset) {
   }

   public boolean onTap(CanvasSink canvas, Object target) {
      return false;
   }

   public boolean hasData() {
      // A missing host or dataModel, or zero rows, gives false rather than an exception.
      return this.host != null && this.host.dataModel != null && this.host.dataModel.getRowCount() > 0;
   }

   public void restoreData() {
   }

   public int handleClick(DrawItem item) {
      return -1;
   }

   public boolean enabled() {
      return true;
   }

   public NumericAxis getTrellisView(Cell cell) {
      return null;
   }

   public void onLayoutFinished() {
   }

   public void onPause() {
   }

   public boolean isAccepted2(Object item) {
      return isAccepted(item);
   }

   public boolean handleRowFilter(ArrayList values, boolean includeRow) {
      return false;
   }

   public String resolveFilterValue(DataColumn column) {
      return null;
   }

   public boolean isHighlightEnabled() {
      // Checks host and host.host for null along the way; true only when the outer host reports
      // itself interactive.
      return this.host != null && this.host.host != null && this.host.host.isInteractive();
   }

   public boolean isIndicatorEnabled() {
      return false;
   }

   public String formatText(String text, Cell cell, FormatOptions format) {
      return text;
   }

   public String formatValue(BarLayout layout, Cell cell, Object group) {
      // The group argument is ignored; with the default formatLabel this returns layout.text.
      return formatLabel(layout, cell, true);
   }

   public void flush() {
   }

   public void redraw(CanvasSink canvas, boolean animate) {
      // render runs before draw on each call; the animate flag is not read here.
      render();
      draw(canvas);
   }

   public void applySettings() {
   }
}
