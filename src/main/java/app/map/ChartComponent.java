/*
 * Abstract base for chart components hosted by a ChartController, holding a data model, a
 * string-keyed options map, number formatters, child nodes and at most one queued animation. The
 * options map is shared state: putOption and putOptionValue write it, getOption reads it,
 * applyOption acts on a few font and animation keys, and the filter methods store row and column
 * filter JSON in it. Selection state in the data model becomes filter JSON in two ways:
 * updateFilterState and applyFilterRows write options, while buildFilterList and
 * refreshFilterValues build a list and set label. Layout flags are recomputed on every setFrame
 * from the host's region for this component. Child nodes live in children2 and are mirrored into
 * host.series by reattachChildren, detachChildren and clearChildren.
 */
package app.map;

import map.ParamChecks;
import com.selsavan.charting.json.JSONException;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart.ChartJsonParser;
import app.chart2.AnnotationTrackView;
import app.chart2.FilterTool;
import app.chart2.GraphView;
import app.data.ChartData;
import app.data.Condition2;
import app.data.Criterion;
import app.data.DataColumn;
import app.json.JsonArray2;
import app.json.JsonObject2;
import render.Color2;
import render.DrawItem;
import render.Point2;
import render.BaseRenderer;
import render.TextStyle2;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base class for charts implemented as components of the main ChartController class.
 */
public abstract class ChartComponent extends Node2 {

   /**
    * Rows, columns and selection of this model drive every filter and row formatter below; reset
    * and releaseData set it to null, and release disposes it unless it is the set passed in.
    */
   public ChartData dataModel;
   public boolean selected;
   public boolean visible;
   public boolean filterToggle;
   public boolean singleColumn;
   public boolean compactLayout;
   public boolean narrowLayout;
   public boolean wideLayout;
   public boolean hidden2;
   /**
    * Set by onRange only when null, so a second onRange while one is queued is dropped; onPause
    * and release clear it.
    */
   public Tween animation;    // Holds at most one queued animation for this component

   public boolean editable = true;
   /**
    * isEditable reports this flag, not editable.
    */
   public boolean dynamic = true;
   public boolean overrideLayout;   // If true, small frames are not forced into a single column

   public int chartIndex = -1;

   public String title;
   public TextStyle2 textStyle;
   public boolean chartPickerShown;

   /**
    * Child nodes owned by this component; null until addChild creates the list. reattachChildren
    * inserts them into host.series next to this component.
    */
   public ArrayList children2;
   public Map options;
   public List filterValues;
   /**
    * Per-series metadata maps in insertion order; collectRowMaps looks them up by label, extra
    * key, column name or row display name.
    */
   public LinkedHashMap rowOptions;
   public HashMap extraData;
   /**
    * Base formatter; updateFormatting copies it into secondaryFormatter and tertiaryFormatter,
    * which differ from it only in autoAbbreviate.
    */
   public FormatOptions numberFormatter;
   public FormatOptions secondaryFormatter;
   public FormatOptions tertiaryFormatter;
   public String filterHeader;

   /**
    * Default gradient endpoints for interpolateColor; applyPalette replaces both.
    */
   public Color2 startColor = new Color2("#B7DAF5");
   public Color2 endColor = new Color2("#1F4161");

   public ChartComponent(ChartController controller, String type) {
      super(controller, type);
   }

   @Override
   public final String tooltipText() {
      return title;
   }

   public final Color2 getBackgroundColor() {
      return host.theme.quaternary != null ? host.theme.quaternary : Color2.LIGHT_GREY;
   }

   /**
    * Returns the first FilterTool among children2, or null when the list is null, empty or holds
    * none.
    */
   public final FilterTool findTextElement() {
      if (children2 != null && children2.size() > 0) {
         for (Node2 c : (ArrayList<Node2>) children2) {
            if (c instanceof FilterTool) {
               return (FilterTool) c;
            }
         }
      }
      return null;
   }

   /**
    * Returns index only when index is at most rows and the host has clicks enabled; otherwise
    * rows. Example: index 5, rows 3 gives 3; index 2, rows 3 gives 2 with clicks enabled and 3
    * without.
    */
   public final int pickIndex(int index, int rows) {
      if (rows < index) {
         return rows;
      }
      else if (host != null && host.clickEnabled) {
         return index;
      }
      else {
         return rows;
      }
   }

   /**
    * Starts from the host's localization, so host must be set, then lets the map override its
    * settings.
    */
   public final FormatOptions buildFormatter(Map map) {
      FormatOptions fmt = new FormatOptions(host.localization);
      fmt.applyOptions(map);
      return fmt;
   }

   /**
    * Given a column, returns a JSON filter string that selects it by name, or null.
    * @param col The column to filter on
    */
   public final String formatFieldValue(DataColumn col) {
      // Needs dataModel as well as col and host, since its filter group and time-series flag are
      // copied into the condition.
      if (col != null && host != null) {
         // The style name wins over the title; with neither, no filter can be named and null is
         // returned.
         String parentName = col.getStyleName();
         if (parentName == null) {
            parentName = col.title;
         }
         if (parentName == null) {
            return null;
         }
         else {
            // Filters will always be set to IN operand
            Condition2 p = new Condition2(col, parentName, "IN");
            p.tag = dataModel.filterGroup;
            p.flagged = dataModel.timeSeries;
            return ChartStrings.filterJson(p, true);
         }
      }
      return null;
   }

   public final Color2 getDefaultTextColor() {
      return host.theme.secondary != null ? host.theme.secondary : new Color2("D3D3D2");
   }

   @Override
   public final boolean isTouchable() {
      return visible;
   }

   public final Color2 getTextColor() {
      if (host != null) {
         return host.theme.tertiary != null ? host.theme.tertiary : Color2.SLATE;
      }
      else {
         return Color2.BLACK;
      }
   }

   /**
    * True in annotation mode even with no filter values; host must be non-null.
    */
   public final boolean hasFilterValues() {
      return (filterValues != null && filterValues.size() > 0) || host.annotationMode;
   }

   public final boolean hasLabelStyle() {
      return host != null && host.theme != null && host.theme.primary != null;
   }

   public boolean hasOptions() {
      return options != null && options.size() > 0;
   }

   public boolean isEditable() {
      return dynamic;
   }

   public final boolean hasHeaderStyle() {
      return host != null && host.theme != null && host.theme.secondary != null;
   }

   public final boolean hasFooterStyle() {
      return host != null && host.theme != null && host.theme.tertiary != null;
   }

   /**
    * Builds tertiaryFormatter, not secondaryFormatter, as a copy of numberFormatter with
    * abbreviation off, and only when none exists yet.
    */
   public final void ensureSecondaryFormatter() {
      if (tertiaryFormatter == null) {
         tertiaryFormatter = new FormatOptions(numberFormatter);
         tertiaryFormatter.autoAbbreviate = false;
      }
   }

   /**
    * Returns true for the four recognised keys and false for any other; the value is read through
    * getOption, so a key missing from options yields a null value.
    */
   public boolean applyOption(String opt) {
      boolean success = true;
      String optVal = getOption(opt);
      switch (opt) {
         case "default_font_family":
            host.setFontFamily(optVal);
            break;
         case "disable_animation":
            // The option disables transitions, so its truth value is inverted: "true" turns
            // transitions off.
            host.setTransitionsEnabled(!ParamChecks.isTrueString(optVal));
            break;
         case "default_font_face":
            // The style is parsed even when the host has no inner host, but it is stored only when
            // one exists.
            int fontSpec = TextStyle2.parseStyle(0, optVal);
            if (host.host != null) {
               host.fontFace = fontSpec;
               host.host.setDefaultFontFace(fontSpec);
            }
            break;
         case "testing_show_chart_picker":
            if (!chartPickerShown) {
               // The value is read but not acted on
               ParamChecks.isTrueString(optVal);
            }
            break;
         default:
            success = false;
         // Skip other properties
      }
      return success;
   }

   public void applyAllOptions() {
      // Return values are not checked; unrecognised keys stay in the map.
      if (options != null && options.size() > 0) {
         for (String opt : (Set<String>) options.keySet()) {
            applyOption(opt);
         }
      }
   }

   public final void removeOption(String name) {
      if (options != null) {
         options.remove(name);
      }
   }

   @Override
   public void reset() {
      super.reset();
      dataModel = null;
      // Removes children from host.series before the list is dropped, so none stay drawn after
      // reset.
      clearChildren();
      children2 = null;
      visible = true;
      singleColumn = false;
      compactLayout = false;
      narrowLayout = false;
      // Wide is the default after reset, while updateLayoutMode clears every flag before setting
      // one.
      wideLayout = true;
      numberFormatter = null;
      secondaryFormatter = null;
      tertiaryFormatter = null;
      hidden2 = false;
      title = null;
      textStyle = null;
      options = null;
      filterValues = null;
      rowOptions = null;
      chartPickerShown = false;
      dynamic = true;
      editable = true;
      if (host != null) {
         // The formatter is rebuilt rather than left null, so formatNumber keeps working after
         // reset.
         numberFormatter = new FormatOptions(host.localization);
      }
      else {
         numberFormatter = new FormatOptions();
      }
      filterHeader = null;
   }

   public void clearChildren() {
      // Removes each child from the host but keeps the list; resetChildren also drops it.
      if (children2 != null) {
         for (Node2 c : (ArrayList<Node2>) children2) {
            host.removeSeries(c);
         }
      }
   }

   @Override
   public final void onRange(long start, long length, String tag, String curve) {
      // First call wins: a range arriving while another is queued is ignored until onPause or
      // release clears it.
      if (animation == null) {
         animation = new Tween(start, length, tag, curve);
      }
   }

   // Matches the filter value against the first row, then against the first column
   public boolean handleFilterEvent(Criterion filter) {
      // Needs at least one row and one column in the model. Returns true only when the link value
      // equals the title or style name of row 0 or column 0.
      boolean handled = false;
      if (dataModel != null && filter.linkValue != null) {
         if (filter.linkValue.equals(dataModel.getRow(0).title) ||
                 filter.linkValue.equals(dataModel.getRow(0).getStyleName())) {
            refreshFilter();
            handled = true;
         }
         else if (filter.linkValue.equals(dataModel.getColumn(0).title) ||
                 filter.linkValue.equals(dataModel.getColumn(0).getStyleName())) {
            // A column match clears only the column selection, then rewrites the filter options
            // and shows the component.
            dataModel.clearColumnSelection();
            updateFilterState();
            onEnabledChanged(true);
            handled = true;
         }
      }
      return handled;
   }

   @Override
   public void setFrame(BaseRenderer frame) {
      super.setFrame(frame);
      // Recompute the layout flags for the new frame
      updateLayoutMode();
   }

   public void resetChildren() {
      clearChildren();
      children2 = null;
   }

   @Override
   public void setLabel(DrawItem source, boolean overwrite) {
      // Only a non-null filter on the source replaces label.
      if (source.filter != null) {
         label = source.filter;
      }
   }

   /**
    * Builds a filter on the given column and hands it to the host as a filter override.
    * @param key The column to filter on
    */
   public final void applyQuickFilter(DataColumn key) {
      String keyJson = formatFieldValue(key);
      // Null or empty JSON means the column had no usable name, so no override is sent.
      if (keyJson != null && keyJson.length() > 0) {
         String combinedFilter = ChartStrings.combineFilters(keyJson, null);
         host.applyFilterOverride(combinedFilter);
      }
   }

   /**
    * Builds filters on the two given columns and hands them to the host as a filter override.
    * @param key1
    * @param key2
    */
   public final void applyPairFilter(DataColumn key1, DataColumn key2) {
      String json1 = formatFieldValue(key1);
      String json2 = formatFieldValue(key2);
      // Proceeds when either side has JSON, so combineFilters may receive one null argument.
      if ((json1 != null && json1.length() > 0) || (json2 != null && json2.length() > 0)) {
         String combinedFilter = ChartStrings.combineFilters(json1, json2);
         host.applyFilterOverride(combinedFilter);
      }
   }

   public final void setBoundsRect(int x, int y, int w, int h) {
      // Goes through setFrame, so the layout flags are recomputed.
      setFrame(new BaseRenderer(x, y, w, h));
   }

   /**
    * Argument order is value then key, the reverse of putOptionValue.
    */
   public final void putOption(String val, String name) {
      if (options == null) {
         options = new HashMap();
      }
      options.put(name, val);
   }

   @Override
   public boolean handleEvent(OffsetScaleCanvas canvas, Object data) {
      boolean refresh = false;
      // Compares references, so an equal but distinct object still counts as a change; returns
      // true only when the host value was replaced.
      if (host.currentValue != data) {
         host.currentValue = data;
         refresh = true;
      }
      return refresh;
   }

   /**
    * If there is a filter, add the filter criteria to options.
    */
   public final void updateFilterState() {
      // Names from copyNames feed the row filter and unselected names feed the column filter.
      ArrayList visible = dataModel.copyNames();
      ArrayList hidden = dataModel.getUnselectedNames();
      // A single-row model that is not a line chart gets special handling; every other case, and a
      // single row that matches no branch, goes to applyFilterRows with the row excluded.
      if (dataModel.getRowCount() == 1 && !dataModel.isLineChart()) {
         DataColumn parent = dataModel.getRow(0);
         if (parent.lockedLayout) {
            // A locked row gets the string "null" as its label and no filter options.
            label = "null";
            return;
         }
         else if (visible != null && visible.size() > 0) {
            String rid = dataModel.getRow(0).title;
            Condition2 r = new Condition2(dataModel.getRow(0), rid, "IN");
            r.values = visible;
            r.tag = dataModel.filterGroup;
            r.flagged = dataModel.timeSeries;
            putOptionValue("row_filter", ChartStrings.filterJson(r, false));
            return;
         }
         else if (hidden != null && hidden.size() > 0 && hidden.size() != dataModel.getColumnCount()) {
            String rid = dataModel.getRow(0).title;
            Condition2 r = new Condition2(dataModel.getRow(0), rid, "IN");
            ArrayList parentCriteria = new ArrayList();
            // The row filter lists just row 0's own name, while the column filter lists the
            // unselected names.
            parentCriteria.add(dataModel.getRow(0).name);
            r.values = parentCriteria;
            r.tag = dataModel.filterGroup;
            r.flagged = dataModel.timeSeries;
            putOptionValue("row_show_as_unfiltered", ChartStrings.filterJson(r, false));

            String cid = dataModel.getColumn(0).title;
            Condition2 c = new Condition2(dataModel.getColumn(0), cid, "IN");
            c.values = hidden;
            c.tag = dataModel.filterGroup;
            c.flagged = dataModel.timeSeries;
            putOptionValue("column_show_as_unfiltered", ChartStrings.filterJson(c, false));
            return;
         }
      }
      applyFilterRows(visible, hidden, false);
   }

   public final void setSeriesData(Map categories) {
      // Null or empty input sets rowOptions to null, so findRowMap falls back to the model's first
      // map.
      if (categories != null && categories.size() > 0) {
         // The values in this map are the metadata maps for each category
         rowOptions = new LinkedHashMap(categories);
      }
      else {
         rowOptions = null;
      }
   }

   @Override
   public void onEnabledChanged(boolean visible) {
      // Drives isTouchable and whether advance attaches the canvas.
      this.visible = visible;
   }

   public final void refreshFilterValues(boolean allowEmptyList) {
      ArrayList filters = buildFilterList(allowEmptyList);
      // Null means buildFilterList already sent a filter override to the host, so label is left as
      // it is.
      if (filters == null) {
         return;
      }
      else if (filters.size() == 0) {
         // An empty list becomes "none" when empty selections are allowed and null otherwise; a
         // non-empty list is joined into one JSON string.
         if (allowEmptyList) {
            // Empty list means no selection
            label = "none";
         }
         else {
            label = null;
         }
      }
      else {
         label = ChartStrings.filtersJson(filters);
      }
   }

   /**
    * Optional method to customize chart colors according to the specified range table
    * @param palette
    */
   public final void applyPalette(RangeTable palette) {
      // Both colours are left alone when no palette is given.
      if (palette != null) {
         // Use the first line name that's not a gray
         int colorLine = 0;
         ArrayList names = palette.lines;
         for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            if (!name.toLowerCase().startsWith("gray")) {
               colorLine = i;
               break;
            }
         }
         List colors = (List) palette.cells.get(colorLine);
         // Short colour lists start from entry 1 and longer ones from entry 2. Example: 5 colours
         // give index 1 and 9 colours give index 2.
         int toIndex = colors.size() <= 6 ? 1 : 2;
         startColor = new Color2(255, (Color2) colors.get(toIndex));
         endColor = new Color2(255, (Color2) TextMathUtils.getFromEnd(colors, 1));
      }
   }

   /** Whether updateLayoutMode gave a small frame its compact or single-column layout. */
   public final boolean hasAlternateLayout() {
      return compactLayout || singleColumn;
   }

   public final void updateLayoutMode() {
      // overrideLayout changes only when the option is present; otherwise the previous value
      // holds.
      if (getOption("override_layout") != null) {
         overrideLayout = ParamChecks.isTrueString(getOption("override_layout"));
      }
      compactLayout = singleColumn = narrowLayout = wideLayout = false;
      // With no host all four flags stay false and onAttach is not called.
      if (host != null) {
         BaseRenderer r = host.getExtrudedRegion(refId);
         double ratio = r.width / r.height;
         // Small frames get a compact or single-column layout; larger ones are narrow or wide by aspect ratio
         if ((!host.wideLayout && (r.width <= 270 || r.height <= 130)) ||
                 (host.wideLayout && (r.width < 260 || r.height < 105))) {
            // Compact needs clicks enabled and at least 200x120; otherwise the frame becomes
            // single-column unless overrideLayout is set, which leaves no flag set.
            if (host.clickEnabled && r.width >= 200 && r.height >= 120) {
               compactLayout = true;
            }
            else if (!overrideLayout) {
               singleColumn = true;
            }
            // A small frame can still be wide: with wide mode off and clicks enabled, 500x125 is
            // small by height and compact by size, and its width over 400 switches it to wide.
            if (compactLayout && r.width > 400) {
               compactLayout = false;
               wideLayout = true;
            }
         }
         else if (ratio < 1.25) {
            narrowLayout = true;
         }
         else {
            wideLayout = true;
         }
         onAttach();
      }
   }

   @Override
   public boolean isSelectable() {
      return hidden2;
   }

   public final void refreshFormatter() {
      // Allow the formatting options to be updated
      Map rowMap = findRowMap();
      FormatOptions tempFormat = null;
      if (rowMap != null) {
         tempFormat = buildFormatter(rowMap);
      }
      if (tempFormat != null) {
         numberFormatter = tempFormat;
      }
   }

   /**
    * If the data model's title holds a JSON array, parses its first entry as a filter and stores it
    * as the row filter option.
    */
   public final void parseFilterJson() {
      // Length over 2 skips "[]"; only text wrapped in brackets is parsed, and only the first
      // array entry becomes the row filter.
      if (dataModel != null && dataModel.title != null && dataModel.title.length() > 2) {
         String json = dataModel.title;
         if (json.charAt(0) == '[' && json.charAt(json.length() - 1) == ']') {
            try {
               JsonArray2 arr = new JsonArray2(json);
               if (arr.length() > 0) {
                  Condition2 field = ChartJsonParser.parseFilter((JsonObject2) arr.getValue(0), true);
                  String flagged = ChartStrings.filterJson(field, false);
                  if (flagged != null && flagged.length() > 0) {
                     putOptionValue("row_filter", flagged);
                  }
               }
            } catch (JSONException e) {
               // Not well formed JSON array
            }
         }
      }
   }

   public void releaseData() {
      if (dataModel != null) {
         dataModel.dispose();
         dataModel = null;
      }
      // Clears labels on the inherited children, not on children2.
      ParamChecks.clearLabels(children);
   }

   public void updateFormatting(boolean check) {
      // numberFormatter must be non-null here; reset and the host-based constructors supply one.
      numberFormatter.applyLocaleOptions(options);
      boolean abbreviate = false;
      Map rowMap = findRowMap();
      if (rowMap != null) {
         String auto = (String) rowMap.get("autoAbbreviate");
         // Either key set to "true", in any case, turns on abbreviation; a missing row map leaves
         // it off.
         if (auto != null && auto.toLowerCase().equals("true")) {
            abbreviate = true;
         }
         String val = (String) rowMap.get("abbreviate");
         if (val != null && val.toLowerCase().equals("true")) {
            abbreviate = true;
         }
      }
      // Both formatters are rebuilt as fresh copies with the same abbreviation setting, replacing
      // what ensureSecondaryFormatter made.
      secondaryFormatter = new FormatOptions(numberFormatter);
      if (abbreviate) {
         secondaryFormatter.autoAbbreviate = true;
      }
      else {
         secondaryFormatter.autoAbbreviate = false;
      }
      tertiaryFormatter = new FormatOptions(numberFormatter);
      if (abbreviate) {
         tertiaryFormatter.autoAbbreviate = true;
      }
      else {
         tertiaryFormatter.autoAbbreviate = false;
      }
   }

   public final void putOptionValue(String label, String val) {
      if (options == null) {
         options = new HashMap();
      }
      options.put(label, val);
   }

   /**
    * Adds only to the local list; the child reaches host.series through reattachChildren.
    */
   public final void addChild(Node2 child) {
      if (children2 == null) {
         children2 = new ArrayList();
      }
      children2.add(child);
   }

   public final void reattachChildren() {
      // Index taken once, before any insertion; -1 means this component is not in the host's
      // series.
      int mapIndex = host.series.indexOf(this);
      if (children2 != null) {
         for (Node2 c : (ArrayList<Node2>) children2) {
            if (!host.series.contains(c)) {
               // Attach children to the main canvas at the index of the parent component
               if (mapIndex != -1) {
                  // Host is filled in only on the insert path and only when the child has none.
                  if (c.host == null) {
                     c.host = host;
                  }
                  // Each child goes in at the same fixed index, ahead of earlier ones. Example:
                  // parent at 3 with children [a, b] ends as b, a, parent at indexes 3 to 5.
                  host.series.add(mapIndex, c);
               }
               else {
                  host.addSeries(c);
               }
            }
         }
      }
   }

   @Override
   public void onPause() {
      // Runs the queued animation's clean-up, then frees the slot so onRange can queue another.
      if (animation != null) {
         animation.applyTo(canvas, this);
      }
      animation = null;
   }

   public final void applyFilterRows(ArrayList values, ArrayList unfiltered, boolean incluedRow) {
      // A GraphView's chart type view gets the first chance; when it reports the rows handled, no
      // options change.
      if (this instanceof GraphView && ((GraphView) this).chartTypeView.handleRowFilter(values, incluedRow)) {
         // Handled by the chart type view
      }
      else {
         // The row option needs values and either several rows or includeRow; otherwise the option
         // is removed and the row selection cleared. Example: one row with includeRow false always
         // clears.
         if (values != null && values.size() > 0 && (dataModel.getRowCount() > 1 || incluedRow)) {
            String rowName = dataModel.getRow(0).title;
            Condition2 rc = new Condition2(dataModel.getRow(0), rowName, "IN");
            rc.values = values;
            rc.tag = dataModel.filterGroup;
            rc.flagged = dataModel.timeSeries;
            putOptionValue("row_show_as_unfiltered", ChartStrings.filterJson(rc, false));
         }
         else {
            removeOption("row_show_as_unfiltered");
            dataModel.clearRowSelection();
         }
         // Same rule for columns: the option needs unfiltered names and either several columns or
         // includeRow.
         if (unfiltered != null && unfiltered.size() > 0 && (dataModel.getColumnCount() > 1 || incluedRow)) {
            String columnName = dataModel.getColumn(0).title;
            Condition2 cc = new Condition2(dataModel.getColumn(0), columnName, "IN");
            cc.values = unfiltered;
            cc.tag = dataModel.filterGroup;
            cc.flagged = dataModel.timeSeries;
            putOptionValue("column_show_as_unfiltered", ChartStrings.filterJson(cc, false));
         }
         else {
            removeOption("column_show_as_unfiltered");
            dataModel.clearColumnSelection();
         }
      }
   }

   public final void removeAllChildren() {
      if (children2 != null) {
         // Empties the list without touching host.series, unlike detachChildren.
         children2.clear();
      }
   }

   @Override
   public void drawItems(CanvasSink canvas) {
      super.drawItems(canvas);
   }

   public final void detachChildren() {
      // Removes every child from host.series and empties the list but keeps it for reuse.
      if (children2 != null) {
         for (Node2 c : (ArrayList<Node2>) children2) {
            host.series.remove(c);
         }
         children2.clear();
      }
   }

   /**
    * Draws this component, advancing its queued animation if there is one.  Returns the end time of the
    * animation, or 0 when none is queued.
    * @param canvas
    * @param now
    */
   @Override
   public final long advance(OffsetScaleCanvas canvas, long now) {
      if (animation == null) {
         drawItems(canvas);
         return 0;
      }
      else {
         // Anchor the animation to the clock on its first frame
         if (animation.startTime == 0) {
            animation.startTime = animation.offset + now;
            animation.endTime = animation.startTime + animation.duration;
         }
         if (now >= animation.startTime && now < animation.endTime) {
            // The canvas is attached only when visible, but the segment is computed and the items
            // drawn either way.
            if (visible) {
               attachCanvas(canvas);
            }
            onDrawSegment(animation.tag, animation.easing, animation.startTime, now, animation.endTime, canvas);
            drawItems(canvas);
         }
         else if (!animation.finished) {
            // Apply animation clean-up
            animation.applyTo(canvas, this);
         }
         else {
            drawItems(canvas);
         }
      }
      // The anchored end time is returned even after clean-up, since the animation stays queued
      // until onPause.
      return animation.endTime;
   }

   // Clears the row selection, updates the filter options and marks this component visible
   public void refreshFilter() {
      // Needs dataModel; clears the row selection before rebuilding filter options from it.
      dataModel.clearRowSelection();
      updateFilterState();
      onEnabledChanged(true);
   }

   public String formatNumber(double value) {
      // Tries numberFormatter, then the host's localization; with a host but no localization the
      // first placeholder string is returned.
      String result = "No Chart Number formatter";
      if (numberFormatter != null) {
         result = numberFormatter.formatNumber(value);
      }
      else if (host != null) {
         if (host.localization != null) {
            result = host.localization.formatNumber(value);
         }
      }
      else{
         result = "No Component Number formatter";
      }
      return result;
   }

   public final AnnotationTrackView findBarComponent() {
      // Returns the first AnnotationTrackView among children2, or null.
      if (children2 != null && children2.size() > 0) {
         for (Node2 c : (ArrayList<Node2>) children2) {
            if (c instanceof AnnotationTrackView) {
               return (AnnotationTrackView) c;
            }
         }
      }
      return null;
   }

   @Override
   public void release(ChartData set) {
      super.release(set);
      // The model is disposed only when it differs from the given set, so a set shared with the
      // caller survives.
      if (dataModel != null && dataModel != set) {
         dataModel.dispose();
         dataModel = null;
      }
      animation = null;
      if (children2 != null) {
         // Children are released with the same set and the list is dropped without removing them
         // from host.series.
         for (Node2 n : (ArrayList<Node2>) children2) {
            n.release(set);
         }
         children2 = null;
      }
      numberFormatter = null;
      secondaryFormatter = null;
      tertiaryFormatter = null;
      title = null;
      textStyle = null;
      options = null;
      filterValues = null;
      rowOptions = null;
   }

   public Color2 getFallbackColor() {
      return host.theme.getPrimary();
   }

   public final List getListOption(String id) {
      if (options == null) {
         return null;
      }
      else if (options.get(id) != null && options.get(id) instanceof List && !((List) options.get(id)).isEmpty() && ((List) options.get(id)).get(0) instanceof String) {
         return (List) options.get(id);
      }
      else {
         return null;
      }
   }

   public String getOption(String opt) {
      if (options == null) {
         return null;
      }
      else {
         // Values are converted through ChartStrings; null when no options map exists.
         return ChartStrings.valueAsString(opt, options);
      }
   }

   public Set getOptionKeys() {
      Set keys = null;
      if (options != null) {
         // HashMap.keySet is backed by the map, so later option changes show through and removing
         // keys removes options.
         keys = options.keySet();
      }
      return keys;
   }

   @Override
   public ChartData getStyleSet() {
      return dataModel;
   }

   public List getExtraOptions() {
      return null;
   }

   @Override
   public final TextStyle2 getFontSpec() {
      return textStyle;
   }

   public final FormatOptions getRowFormatter(int childIndex) {
      // Returns null when there is no model or no metadata at childIndex.
      if (dataModel != null) {
         Map metaData = null;
         if (rowOptions != null) {
            // With rowOptions set, only the collected maps are used; a missing map gives null and
            // no column fallback.
            ArrayList data = collectRowMaps();
            if (data.size() > childIndex) {
               Map seriesData = (Map) data.get(childIndex);
               if (seriesData != null) {
                  metaData = seriesData;
               }
            }
            if (metaData != null) {
               return buildFormatter(metaData);
            }
         }
         else {
            // First look in the rows if it's transposed
            if (dataModel.transposed) {
               // Transposed models index rows first, then extraColumns after them.
               if (dataModel.rows.size() > childIndex) {
                  metaData = ((DataColumn) dataModel.rows.get(childIndex)).metadata;
               }
               else {
                  // Now search the extras if there are any
                  if (dataModel.extraColumns != null) {
                     int rows = dataModel.rows.size();
                     if (childIndex < rows + dataModel.extraColumns.size()) {
                        // Example: 3 rows and 2 extra columns make childIndex 4 read extraColumns
                        // entry 1.
                        metaData = ((DataColumn) dataModel.extraColumns.get(childIndex - dataModel.rows.size())).metadata;
                     }
                  }
               }
            }
            else {
               // Non-transposed models index columns first, then extraColumns; an index past both
               // gives null.
               if (dataModel.columns.size() > childIndex) {
                  metaData = ((DataColumn) dataModel.columns.get(childIndex)).metadata;
               }
               else {
                  // Now search the extras if there are any
                  if (dataModel.extraColumns != null) {
                     int cols = dataModel.columns.size();
                     if (childIndex < cols + dataModel.extraColumns.size()) {
                        metaData = ((DataColumn) dataModel.extraColumns.get(childIndex - dataModel.columns.size())).metadata;
                     }
                  }
               }
            }
            if (metaData != null) {
               return buildFormatter(metaData);
            }
         }
      }
      return null;
   }

   public final ArrayList collectRowMaps() {
      ArrayList results = new ArrayList();
      Map seriesData;
      // rowOptions must be non-null. Selectable or labelled models yield one map, keyed by the
      // model label; entries can be null where a key has no map.
      if (dataModel.selectable) {
         seriesData = (Map) rowOptions.get(dataModel.label);
         results.add(seriesData);
      }
      else if (dataModel.label != null) {
         seriesData = (Map) rowOptions.get(dataModel.label);
         results.add(seriesData);
      }
      else if (dataModel.extras != null) {
         // Collect the series data from the extra entries, skipping the first one
         for (int i = 1; i < dataModel.extras.size(); i++) {
            String extraDataKey = (String) dataModel.extras.get(i);
            seriesData = (Map) rowOptions.get(extraDataKey);
            results.add(seriesData);
         }
      }
      else {
         for (DataColumn c : (List<DataColumn>) dataModel.columns) {
            seriesData = (Map) rowOptions.get(c.name);
            results.add(seriesData);
         }
         // With extra columns, the column maps are discarded and replaced by row maps followed by
         // extra-column maps, all keyed by display name.
         if (dataModel.getExtraColumnCount() > 0) {
            results.clear();
            for (DataColumn r : (List<DataColumn>) dataModel.rows) {
               seriesData = (Map) rowOptions.get(r.getDisplayName());
               results.add(seriesData);
            }
            for (int i = 0; i < dataModel.getExtraColumnCount(); i++) {
               DataColumn extra = dataModel.getExtraColumn(i);
               if (extra != null) {
                  seriesData = (Map) rowOptions.get(extra.getDisplayName());
                  results.add(seriesData);
               }
            }
         }
         else if (dataModel.isGroupedView()) {
            results.clear();
            seriesData = (Map) rowOptions.get(dataModel.label);
            results.add(seriesData);
         }
      }
      return results;
   }

   public final ArrayList buildFilterList(boolean allowSingle) {
      ArrayList filters = new ArrayList();
      // Without the native card bus, and whenever allowSingle is false, the list stays empty.
      if (!host.usesNativeCardBus()) {
         // No filtering available
      }
      else if (allowSingle) {
         // Refreshes the filter options from the current selection before any filter is built.
         updateFilterState();
         // We have a single distinct series
         if (dataModel.getRowCount() == 1) {
            // The stored label JSON is reused with its EQUALS operand rewritten to IN.
            String jsonField = label != null ? label.replaceAll("\"operand\":\"EQUALS\"", "\"operand\":\"IN\"") : null;
            if (dataModel.isItemValue() || dataModel.isLegacy()) {
               // Toggles per call: the first sends the label as override and sets the flag, the
               // next sends a quick filter on the row and clears it. Null is returned so the
               // caller keeps its label.
               if (filterToggle) {
                  applyQuickFilter(dataModel.getRow(0));
                  filterToggle = false;
               }
               else {
                  host.applyFilterOverride(jsonField);
                  filterToggle = true;
               }
               return null;
            }
            else if (dataModel.isGroupedView() && dataModel.getColumnCount() == 1) {
               if (filterToggle) {
                  applyPairFilter(dataModel.getRow(0), dataModel.getColumn(0));
                  filterToggle = false;
               }
               else {
                  host.applyFilterOverride(jsonField);
                  filterToggle = true;
               }
               return null;
            }
         }
         if (dataModel.isItemValue()) {
            // Item-value models filter only when everything is selected; otherwise label becomes
            // "none" and an empty list is returned.
            if (dataModel.allSelected) {
               List visible = dataModel.copyNames();
               if (visible != null && visible.size() > 0) {
                  String label = dataModel.getRow(0).title;
                  Condition2 c = new Condition2(dataModel.getRow(0), label, "IN");
                  c.values = visible;
                  c.tag = dataModel.filterGroup;
                  c.flagged = dataModel.timeSeries;
                  String colFilter = ChartStrings.filterJson(c, false);
                  filters.add(colFilter);
               }
            }
            else {
               label = "none";
               return filters;
            }
         }
         else if (dataModel.isLegacy()) {
            String filter = null;
            if (dataModel.allSelected) {
               List visible = dataModel.copyNames();
               if (visible != null && visible.size() > 0) {
                  String label = dataModel.getRow(0).title;
                  Condition2 c = new Condition2(dataModel.getRow(0), label, "IN");
                  c.values = visible;
                  c.tag = dataModel.filterGroup;
                  c.flagged = dataModel.timeSeries;
                  filter = ChartStrings.filterJson(c, false);
               }
            }
            else {
               label = "none";
            }
            // Unlike item values, a legacy model always adds one entry: the filter or the string
            // "null".
            if (filter != null) {
               filters.add(filter);
            }
            else {
               filters.add("null");
            }
         }
         else {
            if (dataModel.isLineChart() || dataModel.selectable) {
               // With nothing selected the label becomes "none" and no filter is built; with no
               // unselected names the list stays empty.
               if (dataModel.anySelected) {
                  List hidden = dataModel.getUnselectedNames();
                  if (hidden != null && hidden.size() > 0) {
                     String unfilteredId = dataModel.getColumn(0).title;
                     Condition2 n = new Condition2(dataModel.getColumn(0), unfilteredId, "IN");
                     n.values = hidden;
                     n.tag = dataModel.filterGroup;
                     n.flagged = dataModel.timeSeries;
                     filters.add(ChartStrings.filterJson(n, false));
                  } // If there are no values, there are no filters
               }
               else {
                  label = "none";
                  return filters;
               }
            }
            else {
               // Categories, not X/Y values -- generate row and (maybe) col filter
               if (!dataModel.allSelected) {
                  label = "none";
                  // Nothing selected: filters from formatFieldValue on row 0 and, for grouped
                  // views, column 0; entries may be null.
                  if (!dataModel.anySelected) {
                     label = "none";
                     String value;
                     if (dataModel.getRowCount() > 0) {
                        value = formatFieldValue(dataModel.getRow(0));
                        filters.add(value);
                     }
                     if (dataModel.isGroupedView()) {
                        value = formatFieldValue(dataModel.getColumn(0));
                        filters.add(value);
                     }
                     return filters;
                  }
               }
               String selectedFilterJson = null;
               // Create filter rule(s) for selected items, given selection mode
               if (dataModel.allSelected || (dataModel.anySelected && dataModel.getRowCount() == 1)) {
                  ArrayList parentTitles = null;
                  // Names of unlocked rows, used when all are selected or only one row exists.
                  // Example: rows [A locked, B, C] give [B, C], filtered on column B.
                  if (dataModel.rows != null && (dataModel.allSelected || dataModel.rows.size() == 1)) {
                     parentTitles = new ArrayList();
                     for (DataColumn c : (List<DataColumn>) dataModel.rows) {
                        if (!c.lockedLayout) {
                           parentTitles.add(c.name);
                        }
                     }
                  }
                  ArrayList colFilter = null;
                  if (dataModel.rows != null && (dataModel.allSelected || dataModel.rows.size() == 1)) {
                     colFilter = new ArrayList();
                     for (DataColumn c : (List<DataColumn>) dataModel.rows) {
                        if (!c.lockedLayout) {
                           colFilter.add(c);
                        }
                     }
                  }
                  // A GraphView's chart type view may resolve a single unlocked row itself; a null
                  // result falls back to an IN condition.
                  if (this instanceof GraphView && ((GraphView) this).chartTypeView != null && colFilter != null && colFilter.size() == 1) {
                     selectedFilterJson = ((GraphView) this).chartTypeView.resolveFilterValue((DataColumn) colFilter.get(0));
                  }
                  if (selectedFilterJson == null && colFilter != null && !colFilter.isEmpty()) {
                     String colId = ((DataColumn) colFilter.get(0)).title;
                     Condition2 n = new Condition2((DataColumn) colFilter.get(0), colId, "IN");
                     n.values = parentTitles;
                     n.tag = dataModel.filterGroup;
                     n.flagged = dataModel.timeSeries;
                     selectedFilterJson = ChartStrings.filterJson(n, false);
                  }
                  filters.add(selectedFilterJson);
               }
               if (dataModel.anySelected) {
                  List hidden = dataModel.getUnselectedNames();
                  String unfilteredId = dataModel.getColumn(0).title;
                  Condition2 n = new Condition2(dataModel.getColumn(0), unfilteredId, "IN");
                  n.values = hidden;
                  n.tag = dataModel.filterGroup;
                  n.flagged = dataModel.timeSeries;
                  String filter = ChartStrings.filterJson(n, false);
                  // The unselected-column filter is skipped when it matches the selected filter
                  // JSON exactly.
                  if (filter != null && !filter.equals(selectedFilterJson)) {
                     filters.add(filter);
                  }
               }
            }
         }
         // A list holding only the string "none" collapses to an empty list.
         if (filters.size() == 1 && "none".equals(filters.get(0))) {
            return new ArrayList();
         }
      }
      return filters;
   }

   public final Map findRowMap() {
      if (rowOptions != null && rowOptions.size() > 0) {
         ArrayList maps = collectRowMaps();
         if (maps.size() > 0) {
            // Returns the first non-null collected map, else the model's first map, else null.
            for (Object row : maps) {
               Map attr = (Map) row;
               if (attr != null) {
                  return attr;
               }
            }
         }
      }
      // Otherwise use the attributes of the current model, if we have it
      if (dataModel != null) {
         Map modelData = dataModel.getFirstMap();
         if (modelData != null) {
            return modelData;
         }
      }
      return null;
   }

   public final Color2 interpolateColor(int colorIndex, int rows) {
      Color2 fill;
      // A single row always gets startColor; a larger index is clamped to the last row.
      if (rows == 1) {
         fill = startColor;
      }
      else {
         if (colorIndex >= rows) {
            colorIndex = rows - 1;
         }
         if (colorIndex == 0) {
            fill = startColor;
         }
         else if (colorIndex == rows - 1) {
            fill = endColor;
         }
         else if (startColor == null || endColor == null) {
            fill = null;
         }
         else {
            double red1 = endColor.red - startColor.red;
            double green1 = endColor.green - startColor.green;
            double blue1 = endColor.blue - startColor.blue;
            double alpha1 = endColor.alpha - startColor.alpha;
            // Linear blend per channel, truncated by the int cast. Example: rows 5, index 2 gives
            // delta 0.25; start red 200 and end red 100 give 150.
            double deltaIndex = 1.0 / (rows - 1);
            int red2 = (int) (red1 * deltaIndex * colorIndex + startColor.red);
            int green2 = (int) (green1 * deltaIndex * colorIndex + startColor.green);
            int blue2 = (int) (blue1 * deltaIndex * colorIndex + startColor.blue);
            int alpha2 = (int) (alpha1 * deltaIndex * colorIndex + startColor.alpha);
            fill = new Color2(red2, green2, blue2, alpha2);
         }
      }
      return fill;
   }

   /** The comments (Annotation) the card has on this component's data. */
   public ArrayList annotations = new ArrayList();

   public BaseRenderer getBounds() {
      // Returns the frame last given to setFrame.
      return frame;
   }

   /** A linked component's hover reaches this one; the default ignores it. */
   public void linkHover(CanvasSink canvas, Object target) {
   }
}
