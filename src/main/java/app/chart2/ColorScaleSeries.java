/*
 * Draws a treemap in which each nonzero cell becomes a rectangle sized by its value. The fill
 * comes from a color class picked by the cell's "COLOR" child value, or from the host's series
 * colors when there is no COLOR column. When a "SERIES" column exists, tiles are nested under
 * GROUP2, GROUP1 and series headers. render turns host options into colorPalette and rangeBounds,
 * which paintFor reads while draw and layoutNodes fill tiles, so render has to run before a draw
 * that uses a COLOR column. draw folds items past maxBeforeOther into one "OTHER" entry marked
 * with a timeBased flag, which getTooltip, findPosition and removeFiltered look for. findPosition
 * turns a tap into selection changes or filter JSON in host.label, processInput restyles clips for
 * the hovered object, and setup animates the tiles frame by frame.
 */
package app.chart2;

import app.canvas.CanvasSink;
import app.canvas.OffsetScaleCanvas;
import app.chart.ChartJsonParser;
import app.data.Cell;
import app.data.ChartData;
import app.data.ColorRange;
import app.data.Condition2;
import app.data.DataColumn;
import app.data.Range;
import app.locale.ChartLocalization;
import app.map.ChartComponent;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import map.ParamChecks;
import app.map.Node2;
import app.map.SinInOutTween;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextLabel;
import render.TextSize;
import render.TextStyle2;

public final class ColorScaleSeries extends ChartItem implements ChartOptions
{
	/**
	 * Resolved per-range settings built in render from rangeOverrides. render uses them to
	 * override palette colors and, with explicit ranges, to build rangeBounds, then sets them back
	 * to null at the end of its COLOR branch.
	 */
	public List<ColorRange> items2 = null;
	/**
	 * Set by the always_show_hover_text option. In editable mode it makes processInput refresh the
	 * hover label even when the layout is not single-column, compact or narrow.
	 */
	public boolean alwaysShowHoverText = false;
	/**
	 * Data label template. render resets it to "%_NAME" on each call unless label_text overrides
	 * it. draw copies it into host.labelText after decoding entities and normalizing line breaks,
	 * and releaseData clears it.
	 */
	public String labelText = null;
	/**
	 * Fill used by paintFor when a cell has no color value or its value falls in no class;
	 * getColor also reports it.
	 */
	public static final Color2 defaultColor = new Color2("#E6E6E6");
	/**
	 * Group header rectangles and header texts produced by layoutNodes. draw recreates the list
	 * before each hierarchical layout and appends it to host.extras, where createShape hit-tests
	 * them. layoutNodes needs it non-null whenever the chart picker is not shown.
	 */
	public ArrayList<ClipItem> shapes = null;
	public ColorScaleSeries()
	{
	}

	/**
	 * Handles the "OTHER" tile and click-time selection clearing. For the OTHER tile under the
	 * native card bus with clicked set, it applies a range filter from maxBeforeOther and returns
	 * host.label. Otherwise it returns filter JSON whose IN list holds the names of the
	 * non-grouped rows at position maxBeforeOther and beyond. Example: maxBeforeOther 2 and rows
	 * A, B, grouped G, C, D give positions A0, B1, C2, D3, so the list is [C, D]. Every other case
	 * returns null.
	 */
	@Override
	public String getTooltip(PlotElement item, boolean clicked)
	{
		// the item collecting the values past the limit: filter down to the values it stands for
		if (item != null && item.value != null
				&& item.value.formatInfo != null && item.value.formatInfo.timeBased) {
			if (host.host.usesNativeCardBus() && clicked) {
				host.applyFilterRange(maxBeforeOther, item.value.formatInfo);
				return host.label;
			} else {
				ArrayList<String> values = new ArrayList<>();
				int count = 0;
				for(DataColumn c : (List<DataColumn>) host.dataModel.rows) {
					if (!c.grouped) {
						if (count >= maxBeforeOther) {
							values.add(c.name);
						}
						count++;
					}
				}
				String hoverText = item.value.getInfoMessage();
				Condition2 f1 = new Condition2(item.value.formatInfo, hoverText, "IN");
				f1.values = values;
				f1.tag = host.dataModel.filterGroup;
				f1.flagged = host.dataModel.timeSeries;
				String json_filter = ChartStrings.filterJson(f1, false);
				String json = ChartStrings.combineFilters(json_filter, null);
				return json;
			}
		}
		
		// clear the row and column selection on click
		if (clicked && item != null && item.value != null && item.value.formatInfo != null
			    && host.dataModel.getUnselectedRows() != null) {
			
			// The selection is cleared when more than one row is unselected, or when exactly one
			// is and the tapped cell's row has lockedLayout set. With zero unselected rows nothing
			// happens.
			boolean should_clear = false;
			if (host.dataModel.getUnselectedRows().size() > 1)
				should_clear = true;
			else if (host.dataModel.getUnselectedRows().size() == 1) {
				if (item.value.formatInfo.lockedLayout)
					should_clear = true;
			}
			if (should_clear) {
				host.dataModel.clearRowSelection(); // deselect all
				host.dataModel.clearColumnSelection(); // deselect all
				if (host.getOption("row_show_as_unfiltered") != null)
				   host.options.remove("row_show_as_unfiltered"); // reset this as well
			}
		}
		
		return null;
	}

	/**
	 * Lazily creates both the override map and the entry for index, so repeated range_N_color, min
	 * and max options for the same N all edit one ColorRange. render passes indices 1 to 9 only.
	 */
	public ColorRange getColorRange(int index) {
		if (rangeOverrides == null)
			rangeOverrides = new HashMap<Integer, ColorRange>();
		ColorRange r = rangeOverrides.get(index);
		if (r == null) {
			r = new ColorRange();
			rangeOverrides.put(index, r);
		}
		return r;
	}

	/**
	 * Number of leading items shown individually; draw sums the rest into the first item past the
	 * limit, and 0 turns grouping off. render resets it to 0 on every call, and the
	 * max_before_other option is honored only when the data has no COLOR column.
	 */
	public int maxBeforeOther = 0;
	public TextStyle2 textStyle = new TextStyle2();
	public boolean showDiverging = false;
	public boolean showMidpoint = true;
	public Color2 midpointFillColor = null;
	/**
	 * Fixed center value that centerByMethod receives together with midpointValueType when it
	 * splits the values for a diverging palette.
	 */
	public double midpoint = 0.0;
	public int midpointValueType;
	/**
	 * How many colors thinOut is asked to keep from each of the upper and lower themes; render
	 * caps it at 5.
	 */
	public int divergingRangeCount = 5;
	/**
	 * render resets the three theme names to these defaults at its start, so a removed option does
	 * not linger.
	 */
	public String defaultColorTheme = "gradient-2";
	public String upperColorTheme = "gradient-3";
	public String lowerColorTheme = "gradient-10";
	/**
	 * Passed both to findClassIndex and to the break calculations, so tiles are classified with
	 * the same setting the breaks were built with.
	 */
	public boolean balancedDistribution = false;
	public boolean topLeftLegend = false; // whether the data labels are aligned to the top left
	/**
	 * One color per class. paintFor uses the class index found in rangeBounds as the position in
	 * this list.
	 */
	public ArrayList<Color2> colorPalette;
	/**
	 * Class boundaries built at the end of render's COLOR branch; they stay null until then.
	 */
	public ArrayList<Range> rangeBounds;
	public HashMap<Integer, ColorRange> rangeOverrides = null; // color ranges set through the range options
	public boolean hasExplicitRanges = false; // any ranges set, may not be complete
	/**
	 * Data label font size. computeBounds sets it to 15 or 12 only when the host has no child
	 * legends; otherwise it keeps its last value.
	 */
	public double labelFontSize = 10.0;
	public double barHeight;
	/**
	 * Hover legend that handleMessage creates only in its largest-size branch. render's
	 * hvr_legend_* options change it only if it already exists.
	 */
	public HoverLegend delegate2 = null;
	/**
	 * Keeps its previous value when the hide_hover_legend option is absent.
	 */
	public boolean hideLegend = false;

    /**
     * Inserts one cell into the tree under node, using stack as the path of keys from the
     * outermost group down to the item text. Each call consumes stack's first key, so the list
     * ends with a single entry. Intermediate nodes are keyed by text, created on first sight, and
     * add the cell's value to their sum; their depth is the remaining path length. Example: path
     * [North, East, Sales, Widget] with value 4 updates North (depth 4), East (3) and Sales (2),
     * then adds leaf Widget (depth 1). A leaf with an existing key replaces the earlier one.
     * node.children must be non-null and stack non-empty.
     */
    public static void addToHierarchy(SeriesNode node, ArrayList<String> stack, Cell c) {
        if (stack.size() > 1) {
            String val = stack.get(0);
            SeriesNode child_dept = (SeriesNode) node.children.get(val);
            if (child_dept == null) {
                double computedValue = c.getComputedValue();
                child_dept = new SeriesNode(null, 0, null);
                child_dept.children = new LinkedHashMap<>();
                child_dept.key = val;
                child_dept.sum = computedValue;
                node.children.put(val, child_dept);
            } else
            	child_dept.sum += c.getComputedValue();
            child_dept.depth = stack.size();
            stack.remove(0);
            addToHierarchy(child_dept, stack, c);
        } else {
        	String val = stack.get(0);
            double v = c.getComputedValue();
            SeriesNode childGroup = new SeriesNode(val, v, c);
            childGroup.depth = 1;
            node.children.put(childGroup.key, childGroup);
        }
    }
    
    /**
     * Returns the largest leaf count under any depth-2 node, descending through deeper groups.
     * Example: two series nodes with 3 and 5 leaves give 5, and an empty collection gives 0. draw
     * relies on its top level holding groups of depth 2 or more, which holds there because the
     * series key is always in the path.
     */
    public static int findMax(Collection<SeriesNode> children) {
    	int max = 0;
    	for(SeriesNode w : children) {
    		 if (w.depth == 2) {
    			 if (w.children.size() > max)
    				 max = w.children.size();
    		 } else {
    			 int nextLevelMax = findMax(w.children.values());
    			 if (nextLevelMax > max)
    				 max = nextLevelMax;
    		 }
    	}
		return max;
    }
    
    /**
     * Within each leaf map, keeps the leaves up to and including the first one whose row is
     * flagged timeBased, and drops every leaf after it. That flagged leaf is the OTHER cell draw
     * filled with the summed value, so the summed items are not drawn twice. Group nodes without a
     * cell are descended into instead. Keys are collected first and removed after the loop,
     * because removing from a LinkedHashMap while iterating its key set throws
     * ConcurrentModificationException. Example: [a, b, other, d, e] becomes [a, b, other].
     */
    public static void removeFiltered(LinkedHashMap<String,SeriesNode> map) {
    	ArrayList<String> to_remove = new ArrayList<>();
    	boolean foundTimeBased = false;
    	for(String label : map.keySet()) {
    		SeriesNode w = map.get(label);
    		if (w.cell == null && w.children != null) {
    			removeFiltered(w.children);
    		} else if (w.cell != null) {
    			if (foundTimeBased)
	    			to_remove.add(label);
    			else if (w.cell.formatInfo != null && w.cell.formatInfo.timeBased)
    				foundTimeBased = true;
    		}
    	}
    	
    	// remove objects that should be removed
    	if (to_remove.size() > 0) {
    		for(String label : to_remove)
    			map.remove(label);
    	}
    }
                 
	
	/**
	 * First withdraws the outline shapes it queued on the previous call. When the host is
	 * editable, it then restyles each clip according to the hovered object (a color Range, a row
	 * DataColumn or a SeriesNode group), outlines a hovered group and returns true. Otherwise it
	 * only refreshes the hover label and returns false.
	 */
	@Override
	public boolean processInput(CanvasSink g2, Object item) {
		// clean up any items placed into the chart queue on the last pass
		if (pendingShapes.size() > 0) {
			for(ClipItem clip : pendingShapes)
				host.queuedItems.remove(clip);
			pendingShapes.clear();
		}
		
		if (host.isEditable()) {
			
			// convert to shapes
			HashMap<Cell,String> visible = new HashMap<>();
			boolean has_item = item instanceof SeriesNode;
			if (has_item) {
				SeriesNode w = (SeriesNode)item;
				w.collectCells(visible);
			}
			
			int color_index = host.dataModel.indexOfColumnLabel("COLOR");
			// True only under the native card bus with allSelected set; then highlighted elements
			// keep their colors instead of being reset below.
			boolean native_filtered = (host.host != null && host.host.usesNativeCardBus() && host.dataModel.allSelected);
			// Clips whose resolved value is null are skipped. With nothing hovered (item null),
			// every other clip falls to the last branch and gets its layer fill back with a white
			// stroke. When a group is hovered, clips outside it are reset by applyLegendStyle,
			// unless native filtering keeps a highlighted element.
			for(ClipItem clip : (List<ClipItem>) host.children) {
				Object item1 = host.resolveValue(clip);
				if (item1 == null)
					continue;

				// find out if we are just hovering over a single column
				Color2 highlighted = null;
				if (visible.size() > 0 && item != null && item1 instanceof PlotElement) {
					Cell selected_c = ((PlotElement)item1).value;
					String column_name = visible.get(selected_c);
					if (column_name != null)
						highlighted = Color2.BLACK;
				}
				
				// For a hovered legend range, a tile gets its layer fill back only when its COLOR
				// value classifies into that same Range object, compared by identity. Tiles in
				// another class are reset, tiles without a color value are left unchanged, and
				// without a COLOR column the loop moves on.
				if (item != null && item instanceof Range) {
					if (item1 instanceof PlotElement) {
						Cell c = ((PlotElement) item1).value;
						if (c == null || color_index == -1)
							continue;
						Cell color_cell = c.getChild(color_index);
						int ra_index = -1;
						if (color_cell != null)
							ra_index = ParamChecks.findClassIndex(color_cell.getComputedValue(), rangeBounds, balancedDistribution, false);
						if (ra_index != -1) {
							if (item == rangeBounds.get(ra_index))
								updateShapeColor(clip, item1, highlighted);
							else
								applyLegendStyle(clip, (Color2) null);
						}
					}
				} else if (item != null && item instanceof DataColumn && item1 instanceof PlotElement
						&& ((PlotElement) item1).value.formatInfo == item) {
					// For a hovered row column, the tiles whose row is that exact column get their
					// layer fill back.
					updateShapeColor(clip, item1, highlighted);
				} else if (((visible.size() == 0 && item1 != item && item != null) || (visible.size() > 0 && highlighted == null))
						&& (!native_filtered || (item1 instanceof PlotElement && !((PlotElement)item1).highlighted))) {
					// if its not something we are applying the style to, remove any overrides
					applyLegendStyle(clip, (Color2) null);
				} else
					updateShapeColor(clip, item1, highlighted);
			}

			// if this is a column or group column light colored rectangle around
			// the column
			if (has_item) {
				// A one-pixel black rectangle around the hovered group plus its child dividers.
				// They are queued on the host and remembered in pendingShapes, so the next call
				// can take them back out.
				StrokeStyle passedStroke = new StrokeStyle(Color2.BLACK, 1.0);
				SeriesNode w = (SeriesNode)item;
				ClipItem clip_bounds = new ClipItem(new DrawItem(w.bounds, null, passedStroke));
				pendingShapes.add(clip_bounds);
	
				// add lines delineating the column items
				w.addChildBounds(passedStroke, pendingShapes);
				host.queuedItems.addAll(pendingShapes);
			}

			// properly draw children items
			if (host.children2 != null)
				for (Node2 c : (List<Node2>) host.children2)
					c.onDraw(g2, item);

			// highlight the hover legend boxes
			if (host.singleColumn || host.compactLayout || host.narrowLayout || alwaysShowHoverText)
				updateSelection(item);

			return true; // indicating we handled the draw
		}

		// Non-editable charts get only the hover label; returning false tells the caller that
		// drawing was not handled here.
		updateSelection(item);
		return false;
	}

	/**
	 * Drops the row and column selections, both group columns and the three *_show_as_unfiltered
	 * options.
	 */
	public void clearFilters() {
		host.dataModel.clearColumnSelection(); // deselect all
		host.dataModel.clearRowSelection(); // deselect all
		host.dataModel.group1Column = null;
		host.dataModel.group2Column = null;
		if (host.getOption("row_show_as_unfiltered") != null)
			host.options.remove("row_show_as_unfiltered"); // reset this as well
		if (host.getOption("column_show_as_unfiltered") != null)
			host.options.remove("column_show_as_unfiltered"); // reset this as well
		if (host.getOption("group_show_as_unfiltered") != null)
			host.options.remove("group_show_as_unfiltered"); // reset this as well
	}
	
	/**
	 * Maps a COLOR cell to a fill: findClassIndex locates its value in rangeBounds, and the same
	 * index picks the palette color, so the two lists are expected to line up by position. A null
	 * cell, or a value that gets index -1, receives defaultColor. render must have built both
	 * lists first.
	 */
	public Fill paintFor(Cell cell) {
		int ra_index = -1;
		if (cell != null)
			ra_index = ParamChecks.findClassIndex(cell.getComputedValue(), rangeBounds, balancedDistribution, false);
		if (ra_index == -1)
			return new Fill(defaultColor);
		return new Fill(colorPalette.get(ra_index));
	}

	/**
	 * Builds one IN filter holding a single value for column. The tag is the data model's filter
	 * group unless groupName is given, in which case the group label itself becomes the tag.
	 */
	public String groupFilterJson(DataColumn column, String value, String groupName) {
		Condition2 f1 = new Condition2(column, column.title, "IN");
		ArrayList<String> values = new ArrayList<>();
		values.add(value);
		f1.values = values;
		f1.tag = host.dataModel.filterGroup;
		f1.flagged = host.dataModel.timeSeries;
		if (groupName != null)
			f1.tag = groupName;
		return ChartStrings.filterJson(f1, false);
	}

	/**
	 * Appends a filter for the cell's child in the named group column, using the child's text as
	 * the value. Nothing is added when the data has no such column or the cell lacks that child.
	 */
	public void addGroupFilter(ChartData data, ArrayList<String> values, Cell cell, String name) {
		int index = data.indexOfColumnLabel(name);
		if (index != -1 && cell != null && cell.getChild(index) != null)
			values.add(groupFilterJson(data.getColumn(index), cell.getChild(index).text, name));
	}

	/**
	 * Returns -1 when the shape carries no ColoredDataPoint, and 1 once it has acted, leaving the
	 * outcome in host.label. The OTHER tile is handed to getTooltip. Under the native card bus the
	 * tap toggles row and series selection. Otherwise host.label receives filter JSON for the
	 * tapped category, for its series when that differs from the data model label, and for its
	 * groups.
	 */
	@Override
	public int findPosition(DrawItem shape) {
		if (shape == null || shape.tag == null || !(shape.tag instanceof ColoredDataPoint))
			return -1;

		ColoredDataPoint item = (ColoredDataPoint)shape.tag;

		// the item collecting the values past the limit
		if (item.value != null && item.value.formatInfo != null && item.value.formatInfo.timeBased) {
			host.label = getTooltip(item, true);
			return 1;
		}

		if (host.host.usesNativeCardBus()) {

			if (item.value != null) {
				DataColumn category = null;
				DataColumn series = null;
				List<DataColumn> unselected_series = null;
				List<DataColumn> unselected_category = host.dataModel.getUnselectedRows();

				// Series still active: columns without lockedLayout, gathered only when some
				// selection exists.
				if (host.dataModel.columns != null && host.dataModel.anySelected) {
					unselected_series = new ArrayList<>();
					for(DataColumn c : (List<DataColumn>) host.dataModel.columns) {
						if (!c.lockedLayout)
							unselected_series.add(c);
					}
				}
				
				// if clearing filters, just reset the series and return
				if (unselected_category != null && unselected_category.size() == 1 
						&& unselected_series != null && unselected_series.size() == 1) {
					category = unselected_category.get(0);
					series = unselected_series.get(0);

					// check if attempting to clear filters
					if (item.value.formatInfo == category && item.value.displayInfo == series) {
						clearFilters();
						host.onEnabledChanged(true);
						host.label = "none";
						return 1;
					}
				}
			}
			
			// If the toggle returns false while more than two names are selected, filters are
			// cleared and the row is toggled again on the cleared selection.
			boolean selected = host.dataModel.toggleRowAndNotify(item.value.formatInfo, host);
			if (!selected) {
				if (host.dataModel.selectedNames.size() > 2) {
					clearFilters();
					host.dataModel.toggleRowAndNotify(item.value.formatInfo, host);
				}
			}

			// might still have to fix the series selection
			String series_text = "";
			if (item.value.displayInfo != null) {
				series_text = item.value.displayInfo.name;
				if (item.value.displayInfo.settings != null && item.value.displayInfo.settings.style != null)
					series_text = item.value.displayInfo.settings.style;
			}
			if (series_text != null && !series_text.equals(host.dataModel.label)) {
				host.dataModel.toggleRow(item.value.displayInfo, host);
			}

			// When the toggle returned false, the current filter list is published. series_size
			// marks its length before the group filters, and if group filters were added the whole
			// list is also stored under group_show_as_unfiltered. A null list ends the tap with
			// host.label unchanged.
			if (!selected) {
				ArrayList<String> values = host.buildFilterList(true);
				if (values == null)
					return 1; // indicate that we consumed the tap
				int series_size = values.size();

				// filter grouped columns under this
				if (host.dataModel.containsName("GROUP1"))
					addGroupFilter(host.dataModel, values, item.value, "GROUP1");
				if (host.dataModel.containsName("GROUP2"))
					addGroupFilter(host.dataModel, values, item.value, "GROUP2");

				// if grouped columns are being unselected automatically, add option for this to release back
	            // to what was already selected
				if (values.size() > series_size) {
					// create the unfiltered version and add this so item can be clicked on to restore
					String url = ChartStrings.filtersJson(values);
					host.putOption(url, "group_show_as_unfiltered");
				}
				host.label = ChartStrings.filtersJson(values);
			} else {
				host.label = "none"; // using tag
				host.removeOption("row_show_as_unfiltered");
				host.removeOption("column_show_as_unfiltered");
			}

			host.onEnabledChanged(true);

			return 1;
		} else {

			// Without the native bus the tap only produces filters. The category label always goes
			// in, the series label goes in only when its key differs from the data model label,
			// and any group filters follow.
			String series = item.value.getHeaderName();
			String value_string = item.value.getInfoLabel();
			String message_string = item.value.getInfoMessage();
			String series_string = item.value.displayInfo != null ? item.value.displayInfo.title : "";
			ArrayList<String> json_columns = new ArrayList<>();
			json_columns.add(host.buildSeriesLabel(item.value.formatInfo, message_string, value_string));
		    String extra_series = "";
		    if (item.value.displayInfo != null) {
		        extra_series = item.value.displayInfo.name;
		        if (item.value.displayInfo.settings != null && item.value.displayInfo.settings.style != null)
		            extra_series = item.value.displayInfo.settings.style;
		    }
			if (extra_series != null && !extra_series.equals(host.dataModel.label)) {
				json_columns.add(host.buildSeriesLabel(item.value.displayInfo, series_string, series));
			}
			addGroupFilter(host.dataModel, json_columns, item.value, "GROUP1");
			addGroupFilter(host.dataModel, json_columns, item.value, "GROUP2");
			host.label = ChartStrings.filtersJson(json_columns);
			return 1;
		}
	}

	/**
	 * Exposes the palette built by render; it is null until render has run with a COLOR column.
	 */
	@Override
	public List<Color2> getRanges() {
		return colorPalette;
	}

	@Override
	public Color2 getColor() {return defaultColor;}


	/**
	 * Exposes the class bounds from render, indexed like the palette from getRanges.
	 */
	@Override
	public List<Range> getItems2()
	{
		return rangeBounds;
	}

	/**
	 * Returns true as soon as some non-grouped column has no first cell, or that cell lacks the
	 * COLOR child or holds a NaN color value. Returns false when every non-grouped column has a
	 * usable first color value.
	 */
	@Override
	public boolean isVisible()
	{
		int color_index = host.dataModel.indexOfColumnLabel("COLOR");
		for(DataColumn c : (List<DataColumn>) host.dataModel.columns) {
			if (!c.grouped && (c.firstCell() == null || c.firstCell().getChild(color_index) == null || Double.isNaN(c.firstCell().getChildValue(color_index))))
				return true;
		}
		return false;
	}

	/**
	 * Outline shapes queued by the last processInput call and emptied at the start of the next
	 * one.
	 */
	public ArrayList<ClipItem> pendingShapes = new ArrayList<>();

	/**
	 * Reads the host options into fields and, when a COLOR column exists, derives colorPalette and
	 * rangeBounds from the data. Per-call fields (topLeftLegend, maxBeforeOther and the themes)
	 * are reset first, so options that vanished fall back to defaults.
	 */
	@Override
	public void render() {
		// Default label template; below, the hover template is also defaulted when the hover_text
		// option is missing or empty.
		labelText = "%_NAME";
		
		// check for hover_text
		if (host.getOption("hover_text") == null || host.getOption("hover_text").length() == 0)
			host.hoverText = "%_CATEGORY_NAME : %_VALUE";
				
		// Start index for the color override loop near the end of the method.
		int i = 0;
		topLeftLegend = false;
		maxBeforeOther = 0;
		
		defaultColorTheme = "gradient-2";
		upperColorTheme = "gradient-3";
		lowerColorTheme = "gradient-10";

		// Options are handled in the order of the host's key set; each range_N option edits
		// override N through getColorRange.
		if (host.hasOptions()) {
			for (String key : (Set<String>) host.getOptionKeys()) {
				String value = host.getOption(key);

				switch (key) {
				case "range_1_color":
					getColorRange(1).setColor(host.colorMapper.parseColor(value, false));
					break;

				case "range_2_color":
					getColorRange(2).setColor(host.colorMapper.parseColor(value, false));
					break;

				case "range_3_color":
					getColorRange(3).setColor(host.colorMapper.parseColor(value, false));
					break;

				case "range_4_color":
					getColorRange(4).setColor(host.colorMapper.parseColor(value, false));
					break;

				case "range_5_color":
					getColorRange(5).setColor(host.colorMapper.parseColor(value, false));
					break;

				case "range_6_color":
					getColorRange(6).setColor(host.colorMapper.parseColor(value, false));
					break;

				case "range_7_color":
					getColorRange(7).setColor(host.colorMapper.parseColor(value, false));
					break;

				case "range_8_color":
					getColorRange(8).setColor(host.colorMapper.parseColor(value, false));
					break;

				case "range_9_color":
					getColorRange(9).setColor(host.colorMapper.parseColor(value, false));
					break;

					// range mins and max
				case "range_1_min":
					// An unparseable bound becomes NaN but still marks the ranges as explicit, so
					// the computed breaks are not used.
					getColorRange(1).min = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_1_max":
					getColorRange(1).max = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_2_min":
					getColorRange(2).min = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_2_max":
					getColorRange(2).max = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_3_min":
					getColorRange(3).min = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_3_max":
					getColorRange(3).max = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_4_min":
					getColorRange(4).min = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_4_max":
					getColorRange(4).max = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_5_min":
					getColorRange(5).min = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_5_max":
					getColorRange(5).max = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_6_min":
					getColorRange(6).min = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_6_max":
					getColorRange(6).max = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_7_min":
					getColorRange(7).min = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_7_max":
					getColorRange(7).max = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_8_min":
					getColorRange(8).min = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_8_max":
					getColorRange(8).max = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_9_min":
					getColorRange(9).min = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "range_9_max":
					getColorRange(9).max = ParamChecks.parseDoubleOr(value, Double.NaN);
					hasExplicitRanges = true;
					break;

				case "text_position":
					// The value "topleft", in any letter case, makes draw and setup align labels
					// at 0,0 instead of 1,1 in layoutTextWrapped.
					topLeftLegend = value.equalsIgnoreCase("topleft");
					break;

				case "label_text":
					labelText = value;
					break;

				case "always_show_hover_text":
					alwaysShowHoverText = ParamChecks.isTrueString(value);
					break;
					
				// A limit applies only without a COLOR column, and an existing ChartLegend found
				// by findTextElement gets the same item limit. An unparseable value gives 0, which
				// turns grouping off.
				case "max_before_other":
					if (host.dataModel != null && !host.dataModel.containsName("COLOR")) {
						maxBeforeOther = ParamChecks.parseIntOr(value, 0);
						if (host.findTextElement() != null && host.findTextElement() instanceof ChartLegend)
							((ChartLegend)host.findTextElement()).itemLimit = maxBeforeOther;
					}
					break;

				case "show_diverging":
					showDiverging = ParamChecks.isTrueString(value);
					break;
					
				case "show_midpoint":
					showMidpoint = ParamChecks.isTrueString(value);
					break;
					
				case "midpoint_fill_color":
					midpointFillColor = host.colorMapper.parseColor(value, false);
					break;	
					
				case "force_max_value":
					ParamChecks.parseLenientDouble(value);
					ParamChecks.parseLenientDouble(value);
					break;
					
				case "midpoint_value_type":
					// parseCenterMethod chooses how centerByMethod finds the diverging threshold.
					midpointValueType = ParamChecks.parseCenterMethod(value);
					break;	
					
				case "midpoint_value":
					// An unparseable midpoint becomes 0.0.
					midpoint = ParamChecks.parseDoubleOr(value, 0.0);
					break;	
					
				case "diverging_range_count":
					// Example: "8" becomes 5, and "abc" also becomes 5 through the parse default,
					// so thinOut is never asked for more than 5.
					divergingRangeCount = ParamChecks.parseIntOr(value, 5);
					if (divergingRangeCount > 5)
						divergingRangeCount = 5;
					break;	
						
				case "default_color_theme":
					defaultColorTheme = value;
					break;	
					
				case "upper_color_theme":
					upperColorTheme = value;
					break;	
					
				case "lower_color_theme":
					lowerColorTheme = value;
					break;		
									
				case "pv_decimal_places":
					host.numberFormatter.setPrecisionPattern(value);
					host.secondaryFormatter.setPrecisionPattern(value);
					break;
					
				case "balanced_distribution":
					// Only the text "true", in any letter case, turns it on.
					balancedDistribution = value.equalsIgnoreCase("true");
					break;	
					
				case "hvr_legend_font_family":
					if (delegate2 != null) {
						// Applies to the hover legend only if handleMessage has already created
						// it.
						delegate2.titleStyle.family = value;
						delegate2.valueStyle.family = value;
						delegate2.valueStyle.family = value;
					}
					break;

				case "hvr_legend_font_face":
					if (delegate2 != null) {
						delegate2.setFontFamily(value);
					}
					break;

				case "hvr_legend_font_size":
					if (delegate2 != null) {
						delegate2.setFontSize(value);
					}
					break;

				case "datalabel_font_family":
					textStyle.family = value;
					break;		

				case "datalabel_font_face":
					textStyle.style = TextStyle2.parseStyle(0, value);
					break;

				}
			}
		}

		// Color classification runs only when a COLOR column exists; otherwise the palette and
		// bounds keep what an earlier render left.
		if (host.dataModel.containsName("COLOR")) {
			int color_index = host.dataModel.indexOfColumnLabel("COLOR");
		// Largest color value across all columns, handed to resolveRanges.
		double global_max = -Double.MAX_VALUE;
		for(int y=0;y<host.dataModel.getColumnCount();y++)
		{
			double value = ParamChecks.max(host.dataModel.getColumn(y).collectValues(color_index));
			if (value > global_max)
				global_max = value;
		}
		
		// step through the cells to find the color ranges that match the categories
		ArrayList<Double> values = new ArrayList<Double>();
		double ra_min = Double.MAX_VALUE;
		double ra_max = -Double.MAX_VALUE;
		// rowCount and columnCount advance only for non-grouped rows and columns, so getCell is
		// addressed by position among the non-grouped ones. Example: with rows R0, grouped G and
		// R1, R1 is read at rowCount 1. columnCount restarts at 0 for each row.
		for(int row=0, rowCount = 0; row < host.dataModel.rows.size(); row++)
		{
			if (((DataColumn) host.dataModel.rows.get(row)).grouped)
				continue;
			for(int column=0, columnCount = 0; column < host.dataModel.columns.size(); column++)
			{
				if (((DataColumn) host.dataModel.columns.get(column)).grouped)
					continue;
				Cell c = host.dataModel.getCell(rowCount, columnCount++);
				// Cells without a numeric color value are left out of the values and out of min
				// and max.
				if (c == null || c.getChild(color_index) == null ||  Double.isNaN(c.getChild(color_index).getComputedValue()))
					continue;
				double v = c.getChild(color_index).getComputedValue();
				values.add(v);
				
				// initialize min and max values
				if (v < ra_min)
					ra_min = v;
				if (v > ra_max)
					ra_max = v;
			}
			rowCount++;
		}
		
		// With no usable values, min stays at Double.MAX_VALUE and max at -Double.MAX_VALUE.
		Range overallRange = new Range(ra_min, ra_max, values);
		Range upper = null;
		Range lower = null;
		double thresholdValue = 0.0;
		// The threshold from centerByMethod splits the values into the upper and lower Ranges that
		// mergeClassRanges later receives.
		if (showDiverging) {
			thresholdValue = ParamChecks.centerByMethod(values, midpointValueType, midpoint);
			
			upper = ParamChecks.filterRange(overallRange.items,true,thresholdValue);
			lower = ParamChecks.filterRange(overallRange.items,false,thresholdValue);
		}
		
		
		items2 = ColorRange.resolveRanges(rangeOverrides, null, hasExplicitRanges, global_max);

		ArrayList<Color2> defaults = host.colorMapper.getThemeColors(defaultColorTheme);
		ArrayList<Color2> upper_palette = host.colorMapper.getThemeColors(upperColorTheme);
		List<Color2> upper_trimmed = ParamChecks.thinOut(divergingRangeCount, upper_palette, showDiverging);
		 
		ArrayList<Color2> lower_palette = host.colorMapper.getThemeColors(lowerColorTheme);
		List<Color2> lower_trimmed = ParamChecks.thinOut(divergingRangeCount, lower_palette, showDiverging);
		
		// The palette is the lower theme reversed, then the center color when showMidpoint is set,
		// then the upper theme. Example: lower [l0, l1, l2] and upper [u0, u1, u2] give [l2, l1,
		// l0, center, u0, u1, u2], seven colors.
		if (showDiverging) {
			Color2 centerColor = Color2.WHITE;
			if (midpointFillColor != null)
				centerColor = midpointFillColor;
			
			// put in the diverging colors
			colorPalette = new ArrayList<Color2>();
			for(int k=lower_trimmed.size()-1;k>=0;k--)
				colorPalette.add(lower_trimmed.get(k));
			if (showMidpoint) {
				colorPalette.add(centerColor);
			}
			for(int k=0;k<upper_trimmed.size();k++)
				colorPalette.add(upper_trimmed.get(k));
		} else
			colorPalette = defaults; 
		
		// colors set for single ranges replace the palette colors
		for(;i<20;i++) {
			if (i < items2.size() && items2.get(i).color != null) {
				if (colorPalette.size() > i)
					colorPalette.set(i, items2.get(i).color);
				else
					colorPalette.add(items2.get(i).color);
			}
		}
		
		// Explicit options give one class per resolved range. Otherwise the break routines are
		// asked for as many classes as there are palette colors, which keeps classes and colors
		// aligned for paintFor.
		if (hasExplicitRanges) {
			rangeBounds = new ArrayList<Range>();
			for (ColorRange c : items2) {
				rangeBounds.add(new Range(c.min, c.max));
			}
		} else if (showDiverging)
			rangeBounds = ParamChecks.mergeClassRanges(balancedDistribution, colorPalette, colorPalette.size(), thresholdValue, showMidpoint, upper, lower);
		else
			rangeBounds = ParamChecks.computeBreaks(overallRange, balancedDistribution, colorPalette.size());
		// Cleared so that the next render rebuilds overrides only from the options present then.
		items2 = null;
		rangeOverrides = null;
		}
	}

    /**
     * Detaches the old legend children and adds new ones for the current bounds. Unless hidden,
     * the first fitting choice wins: a 170-wide hover legend for bounds over 600 by 350, a hover
     * legend in the right third for wide shapes, or a summary ChartLegend strip at the top for
     * clickable editable charts over 250 by 250. computeBounds later shrinks the plot area for
     * whichever legends were added.
     */
    @Override 
    public void handleMessage(ChartController controller) {
    	BaseRenderer bounds2 = this.host.getBounds();
    	
    	this.host.detachChildren();
    	
    	if (this.host.getOption("hide_hover_legend") != null)
    		hideLegend = ParamChecks.isTrueString(this.host.getOption("hide_hover_legend"));
    	boolean hide_legend = hideLegend;
    	    	
        if (!hide_legend && bounds2.width > 600 && bounds2.height > 350) {
            delegate2 = new HoverLegend(controller, this.host);
            delegate2.setBoundsRect((int) bounds2.right() - 200, (int) bounds2.top + 35,
                    170, (int) bounds2.height - 35);
            this.host.addChild(delegate2);
        } else if (!hide_legend && bounds2.width > bounds2.height * 1.5 && bounds2.width > 300 && bounds2.height >= 100) {
            // Example: bounds 400 by 200 pass the wide test (400 > 300) and get a legend (400 -
            // 20) / 3 = 126.67 wide, cast to 126 pixels.
            double real_margin = (bounds2.width - bounds2.width * 0.05) / 3;

            HoverLegend legend = new HoverLegend(controller, this.host);
            legend.setBoundsRect((int) (bounds2.right() - real_margin), (int) bounds2.top, (int) real_margin,
                    (int) bounds2.height);
            this.host.addChild(legend);
        } else if (!hide_legend && this.host.host.clickEnabled && this.host.isEditable() && bounds2.width > 250
                && bounds2.height > 250) {
            
            FilterTool delegate = this.host.findTextElement();
            // No ChartLegend is added when findTextElement already returns one.
            if (delegate == null || !(delegate instanceof ChartLegend)) {
                ChartLegend tooltip = new ChartLegend(controller, this.host);
                tooltip.showTotal = true;
                tooltip.setBoundsRect((int) bounds2.left + 10, (int) bounds2.top, (int)bounds2.width - 20, 30);
                tooltip.summaryMode = 1;
                tooltip.itemLimit = maxBeforeOther;
                this.host.addChild(tooltip);
            }
        }
    	
    	// When the host is not single-column and has a COLOR column, a color-scale legend strip 30
    	// pixels high runs along the bottom.
    	if (!this.host.singleColumn && this.host.dataModel != null && this.host.dataModel.containsName("COLOR")) {
	    	ChartLegend2 legend = new ChartLegend2(controller,
	    			this.host.refId + "_legend", this.host);
	        this.host.addChild(legend);
			legend.setBoundsRect((int)bounds2.left, (int)bounds2.bottom() - 30, (int)bounds2.width, 30);
    	}
    }


    /**
     * Sizes the color axis to the number of rows. draw calls this before building tiles, and its
     * hierarchical branch resizes the axis again afterwards.
     */
    @Override
    public void onReset() {
        host.colorAxis = host.colorMapper.createColors(host.dataModel.getRowCount(),
                host.dataModel.getRowCount(), host, false);
    }

    /**
     * Works out the plot rectangle from host.frame minus the space for each child legend; with no
     * children it only insets the frame and picks the label font size. Example: a 400-wide frame
     * with a 126-wide small hover legend reserves 400 * 0.05 = 20 as margin, leaving 400 - 126 -
     * 20 = 254.
     */
    public BaseRenderer computeBounds() {
        BaseRenderer bounds = null;
        BaseRenderer passedBounds = host.frame;
        if (host.children2 != null && host.children2.size() > 0) {
            bounds = passedBounds.copy();
            for (Node2 delegate : (List<Node2>) host.children2) {
            	double space_right = 0;
                if (delegate instanceof HoverLegend) {
                    if (bounds.width > 600 && bounds.height > 350) {
                        bounds = bounds.inflate(-15);
                        space_right = delegate.frame.width + 50;
                        bounds.width -= space_right;
                    } else {
                        space_right = bounds.width * 0.05;
                        bounds.width -= (delegate.frame.width + space_right);
                    }
                } else if (delegate instanceof ChartLegend) {
                    // A ChartLegend takes 30 pixels from the top; a ChartLegend2 takes 30 from the
                    // bottom and also moves left to 0.
                    bounds = new BaseRenderer(bounds.left, bounds.top + 30, bounds.width, bounds.height - 30);
                } else if (delegate instanceof ChartLegend2) {
                    bounds = new BaseRenderer(0, bounds.top, bounds.width, bounds.height - 30);
                }
            }
        } else {
            if (passedBounds.width > 300 && passedBounds.height > 300) {
                bounds = passedBounds.inflate(-5);
                labelFontSize = 15;
            } else {
                bounds = passedBounds.inflate(-2);
                labelFontSize = 12;
            }
        }
        
        // increase the with slightly to ensure no clipping on the left side but continues to completely fill the interior size
        if (bounds.left == 0) {
	        bounds.left = 2;
	        bounds.width -= 2;
        }
        return bounds;
    }

	/**
	 * Only the hierarchical layout puts header shapes into host.extras, so hit-testing happens
	 * only with a SERIES column; otherwise the result is null.
	 */
	@Override
	public DrawItem createShape(int x, int y, CanvasSink g2) {
	    if (host.dataModel.containsName("SERIES")) {
	    	DrawItem hit = ParamChecks.findHitItem(x, y, host.extras, g2, host);
	    	if (hit != null)
	    		return hit;
	    }
	    return null;
	}
	
	/**
	 * Clears any previous hover label. For a PlotElement it then formats the value through the
	 * label overlay and stores the text both on the element and as host.hoverLabel; any other
	 * non-null object leaves the label cleared.
	 */
	public void updateSelection(Object item) {
		host.releaseSecondaryOverlay();
		host.hoverLabel = null;
	    if (item != null) {
	    	DataLabelRenderer builder = host.ensureLabelOverlay();
	        if (item instanceof PlotElement) {
	            PlotElement chartItem = (PlotElement) item;
	            builder.hidden = true;
	            chartItem.text = builder.formatLabelText(host.numberFormatter, chartItem.value, false);
	            host.hoverLabel = chartItem.text;
	        }
	    } 
	}
	
	/**
	 * layoutTreemap fills bounds2 with children. If the first child has no cell, the whole level
	 * is treated as groups: each is drawn with a header strip and laid out again inside the rest
	 * of its rectangle at depth + 1. Otherwise the level is leaves, each turned into a
	 * ColoredDataPoint appended to layerItems.
	 */
	public void layoutNodes(CanvasSink g, BaseRenderer bounds2, ArrayList<SeriesNode> children, boolean native_filtered, boolean item_selected, ArrayList<PlotElement> layerItems, StrokeStyle itemStroke, int depth) {

		final int HEADER_PAD = 15;
		Color2 group_color = new Color2("#DDDDDD");

		// Headers are 15 pixels at the top level and 12 below, and shrink to 0 while the chart
		// picker is shown.
		int padding = HEADER_PAD;
		if (depth > 0) {
			group_color = new Color2("#EEEEEE");
			padding = HEADER_PAD - 3;
		}

		if (host.chartPickerShown)
			padding = 0;
		
		// layout items
		ChartJsonParser.layoutTreemap(children, bounds2.width, bounds2.height, bounds2.left, bounds2.top);
		if (children.size() > 0 && children.get(0).cell == null) {
			
			// render the group items and then recurse deeper to render further children from here
			for(SeriesNode wItem : children) {
				// A group whose values sum to zero gets no rectangle from layoutTreemap.
				if (wItem.bounds == null)
					continue;
				BaseRenderer wroteBounds = wItem.bounds.copy();

				// get the header bounds
				BaseRenderer wroteHeader = wItem.bounds.copy();
				// Example with padding 15: a group 40 high gets a 15-pixel header and 25 for its
				// children. A group 25 high (not over 30) gets a 2-pixel header and 23 for its
				// children.
				if (wroteHeader.height > padding * 2) {
					wroteHeader.height = padding;
					wItem.shapeBounds = wroteHeader;
					wroteBounds.height -= padding;
					wroteBounds.top += padding;
				} else { // small clip space
					wroteHeader.height = 2;
					wItem.shapeBounds = wroteHeader;
					wroteBounds.height -= 2;
					wroteBounds.top += 2;
				}
				
				if (!host.chartPickerShown) {
					BaseRenderer labelBounds = wroteHeader.copy();
					labelBounds.left += 5;
					labelBounds.width -= 5;

					DrawItem gridShape = new DrawItem(wroteHeader, new Fill(group_color), new StrokeStyle(host.getFallbackColor(), 1));
					gridShape.tag = wItem;
					ClipItem item = new ClipItem(gridShape);
					
					TextStyle2 textStyle = new TextStyle2(10, new Color2("#000000"), null);
					double whReserved = 5;
					ClipItem textItem = ChartStrings.layoutTextWrapped(g, labelBounds, wItem.key, textStyle, 0, 1, whReserved, null, null);
					shapes.add(item);
					shapes.add(textItem);
				}

				ArrayList<SeriesNode> items = new ArrayList<SeriesNode>(wItem.children.values());
				layoutNodes(g, wroteBounds, items, native_filtered, item_selected, layerItems, itemStroke, depth+1);
			}
		} else {
			// layout the items at this level
			int color_index = host.dataModel.indexOfColumnLabel("COLOR");
			int position = 0;
			for (SeriesNode item : children) {
				// The fill comes from the COLOR class when that column exists; otherwise it comes
				// from the series color at a running position counted within this level.
				Fill g2Fill;
				if (color_index != -1) {
					Cell color_cell = item.cell.getChild(color_index);
					g2Fill = paintFor(color_cell);
				} else {
					g2Fill = new Fill(host.getSeriesColor(item.cell, host.dataModel.label, position++));
				}
				// Under the native card bus, a tile whose formatInfo or displayInfo column has
				// lockedLayout is drawn muted. Unmuted tiles are marked highlighted when anything
				// is selected.
				boolean isMuted = native_filtered && (item.cell.formatInfo.lockedLayout || item.cell.displayInfo.lockedLayout);
				if (isMuted) 
					g2Fill = new Fill(g2Fill.color.muted());
				
				ColoredDataPoint layerItem = new ColoredDataPoint(item.cell, item.bounds, g2Fill, itemStroke);
				if (native_filtered && item_selected && !isMuted)
					layerItem.highlighted = true;
				layerItems.add(layerItem);
			}
		}
	}

	/**
	 * Looks up the element equal to item in the first overlay list and puts its style back as the
	 * clip's fill, with a one-pixel stroke in color, or in white when color is null. Labels are
	 * recolored to contrast with that fill. item must be in that list, because an index of -1
	 * makes the get throw.
	 */
	public void updateShapeColor(ClipItem clip, Object item, Color2 color) {
		int index = ((ListHolder) host.overlays.get(0)).items.indexOf(item);
		PlotElement layer = (PlotElement) ((ListHolder) host.overlays.get(0)).items.get(index);
		DrawItem shape = (DrawItem) clip.shapes.get(0);
		shape.fill = layer.style;
		shape.stroke = color == null ? new StrokeStyle(Color2.WHITE, 1.0) : new StrokeStyle(color, 1.0);
		if (clip.textItems != null) {
			for (TextLabel label : (List<TextLabel>) clip.textItems) {
				label.font.color = host.colorMapper.contrastFor(layer.style.color);
			}
		}
	}

	/**
	 * Reprocesses only when the hovered object changes by identity, so repeated calls for one tile
	 * do no work and return false.
	 */
	@Override
	public boolean shouldSkip(OffsetScaleCanvas g2, Object item) {
		// only process again when the hovered item changes
		if (cachedValue != item) {
			cachedValue = item;
			return processInput(g2, item);
		}
				
		return false;
	}

	@Override
	public void releaseData(ChartData data)
	{
		super.releaseData(data);
		labelText = null;
	}
	
	/**
	 * Keeps the incoming data in data and installs a clone as host.dataModel; restoreData swaps
	 * the original back. The previous working copy is disposed unless it is one of the objects
	 * still in use.
	 */
	@Override
	public void onDataChanged(ChartData data)
	{
		if (data != null) {
			this.data = data;
			ChartData data_dup = data.clone();
			if (this.shadowData != null && this.shadowData != this.data && this.shadowData != data_dup && this.shadowData != host.dataModel)
				this.shadowData.dispose();
			this.shadowData = data_dup;
			// The clone is transposed when it has more than one column, is not already transposed,
			// and the model installed before this call has no SERIES column.
			if (shadowData.getColumnCount() > 1 && !shadowData.transposed && !host.dataModel.containsName("SERIES")) {
				shadowData.swapRowsAndColumns();
			}
			host.dataModel = this.shadowData;
			host.dataModel.resetTotals();
		}
		if (host.dataModel.normalizeNegatives())
			host.setMessage(ChartLocalization.getLocalizedValue("WARN_NEGATIVE_NUMBERS", host.host.locale));
		// More than 1000 visible items triggers a warning; draw's flat layout stops at 1000 tiles.
		if (host.dataModel.visibleCount > 1000) {
			host.warnNotAllData();
		}
	}

	/**
	 * Builds this frame's tiles. It folds items beyond maxBeforeOther into an OTHER entry and lays
	 * out the legends and plot bounds. It then builds ColoredDataPoint overlays, either flat (no
	 * SERIES column) or as a group hierarchy, and turns each into a clip with an optional wrapped
	 * data label.
	 */
	@Override
	public void draw(CanvasSink g) {
		
	    boolean has_item = host.dataModel.containsName("SERIES");
	    host.dataModel.clearPercentages();
	    host.dataModel.clearCellFormats();

	    // With SERIES, grouping runs per column: the non-grouped cell at position maxBeforeOther
	    // is flagged and relabelled OTHER with the sum of its own and the later numbers. Example:
	    // limit 2 and numbers 5, 4, 3, 2, NaN give OTHER = 3 + 2 = 5 on the third cell, with NaN
	    // skipped.
	    if (maxBeforeOther > 0) {
	    	if (host.dataModel.containsName("SERIES")) {
	    		 for(DataColumn column : (List<DataColumn>) host.dataModel.columns) {
		    		 double sumOther = 0;
		    		 Cell firstOther = null;
		    		 int count = 0;
		    		 for(int y=0;y<host.dataModel.rows.size();y++) {
		    			Cell item = column.getCell(y);
		    			if (item == null || item.formatInfo == null || item.formatInfo.grouped)
		    				continue;
		    			if (count >= maxBeforeOther) {
		    				
		    				// mark the first item past the limit as the one collecting the rest
		    				if (count == maxBeforeOther) {
		    					item.formatInfo.timeBased = true;
		    					firstOther = item;
		    				}
		    				if (!Double.isNaN(item.number))
		    					sumOther += item.number;
		    			}
		    			count++;
		    		 }
		    		 if (firstOther != null) {
		    			 firstOther.label = ChartLocalization.getLocalizedValue("OTHER", host.host.locale);
		    			 firstOther.computedValue = sumOther;
		    		 }
		    	}
	    	} else if (maxBeforeOther != 0 && maxBeforeOther + 1 < host.dataModel.visibleCount) {
		    	
		    	 // Without SERIES, grouping runs over the visible rows only when at least two rows
		    	 // lie past the limit. Limit 3 with 5 rows qualifies (4 < 5); with 4 rows it does
		    	 // not. Numeric EXTRAINFO extra columns are summed the same way into the OTHER
		    	 // row's children.
		    	 DataColumn firstOther = null;
		    	 double sumOther = 0;
		    	 ArrayList<Integer> extraInfo = new ArrayList<Integer>();
		    	 ArrayList<Double> extraInfoSum = new ArrayList<>();
		    	 if (host.dataModel.extraColumns != null) {
		    		 for(int i=0;i<host.dataModel.extraColumns.size();i++) {
		    			DataColumn extraColumn = (DataColumn) host.dataModel.extraColumns.get(i);
		    			if (extraColumn.format.startsWith("EXTRAINFO") && ParamChecks.isNumericType(extraColumn.dataType)) {
		    				extraInfo.add(i);
		    				extraInfoSum.add(0.0);
		    			}
		    		 }
		    	 }
		    	 
		    	 int i=0;
		    	 DataColumn c = host.dataModel.firstVisibleRow();
		    	 while(c != null) {
		    		 Cell item = c.firstCell();
		    		 if (i >= maxBeforeOther) {
		    			 
	    				// mark the first item past the limit as the one collecting the rest
	    				if (i == maxBeforeOther) {
	    					c.timeBased = true;
	    					firstOther = c;
	    				}
		    			if (!Double.isNaN(item.number))
		    				sumOther += item.number;
		    			
		    			for(int j=0;j<extraInfo.size();j++) {
		    				Cell item2 = c.firstCell().getChild(extraInfo.get(j));
		    				if (!Double.isNaN(item2.number))
		    					extraInfoSum.set(j, extraInfoSum.get(j) + item2.number);
		    			}
		    		 }
		    		 c = host.dataModel.nextVisibleRow(c);
		    		 i++;
		    	 }
		    	 
		    	 if (firstOther != null) {
	    			 firstOther.firstCell().label = ChartLocalization.getLocalizedValue("OTHER", host.host.locale);
	    			 firstOther.firstCell().computedValue = sumOther;
	    			 
	    			 for(int j=0;j<extraInfo.size();j++) {
	    				 Cell item2 = firstOther.firstCell().getChild(extraInfo.get(j));
	    				 item2.computedValue = extraInfoSum.get(j);
    				}
	    		 }
	    	}
	    }
	    
	    // configure the window
		BaseRenderer bounds = computeBounds();
		// The color legend sits directly below the plot bounds; other children just have their
		// layout reset.
		if (host.children2 != null) {
			for (Node2 onDraw : (List<Node2>) host.children2) {
				if (onDraw instanceof ChartLegend2) {
					BaseRenderer legend_bounds = bounds.copy();
					onDraw.setFrame(new BaseRenderer(legend_bounds.left, legend_bounds.bottom(), legend_bounds.width, 30));
					((ChartLegend2) onDraw).layoutItems(g);
				} else
					onDraw.onEnabledChanged(true); // reset layout
			}
		}
	    host.secondaryFormatter.setAutoAbbreviate(false);
	    
		boolean native_filtered = host.host.usesNativeCardBus();
	    // Any selection at all lets unmuted tiles be marked highlighted.
	    boolean item_selected = host.dataModel != null && (host.dataModel.allSelected || host.dataModel.anySelected ); 

		host.labelText = labelText;
		host.labelText = ChartStrings.decodeEntities(host.labelText);
		host.labelText = ChartStrings.normalizeLineBreaks(host.labelText);
		host.createHover();
		
		if(host.dataLabels==null)
			host.createHover();
		// update color axis
		onReset(); 
		ArrayList<Double> values = new ArrayList<Double>();
		
		ArrayList<PlotElement> layerItems = new ArrayList<>();
		StrokeStyle itemStroke = new StrokeStyle(host.getFallbackColor(), 1);
		
		// The flat layout caps tiles at 1000, or at maxBeforeOther + 1 when more rows exist.
		// Example: limit 3 with 10 rows allows 4 tiles.
		int max_items = 1000;
		if (maxBeforeOther > 0 && host.dataModel.getRowCount() > maxBeforeOther + 1) {
			max_items = maxBeforeOther+1;
		}
		
		if (host.overlays.size() > 0) {
			host.indexItems(host.overlays);
			host.overlays = new ArrayList<>(); // clear old
		}
		
		DataColumn column;
		
		// single numerical entries only
		if (!has_item) {
			
			bounds = computeBounds();
			ArrayList<SeriesNode> children = new ArrayList<SeriesNode>();
			for(column = host.dataModel.firstVisibleRow();column != null;column = host.dataModel.nextVisibleRow(column))
			{
				Cell c = host.dataModel.getCell(column.columnIndex, host.selectedColumn);

				// Only nonzero numeric values become tiles.
				if (c != null && !Double.isNaN(c.getComputedValue()) && c.getComputedValue() != 0.0) {
					SeriesNode w = new SeriesNode(c.getRawText(), c.getComputedValue(), c);
					children.add(w);
				}

				if (children.size() >= max_items)
				   break;
			}
			ChartJsonParser.layoutTreemap(children, bounds.width, bounds.height, bounds.left, bounds.top);
				
			// Identify the column that should be used to calculate the color of this item
			int color_index = host.dataModel.indexOfColumnLabel("COLOR");
			int position = 0;
			for (SeriesNode item : children) {
				Fill g2Fill;
				if (color_index != -1) {
					Cell color_cell = item.cell.getChild(color_index);
					g2Fill = paintFor(color_cell);
				} else {
					g2Fill = new Fill(host.getSeriesColor(item.cell, host.dataModel.label, position++));
				}
				
				// Here only the row's lock mutes a tile.
				boolean isMuted = native_filtered && item.cell.formatInfo.lockedLayout;
				if (isMuted) 
					g2Fill = new Fill(g2Fill.color.muted());
				
				ColoredDataPoint layerItem = new ColoredDataPoint(item.cell, item.bounds, g2Fill, itemStroke);
				values.add(item.cell.getComputedValue());
				if (native_filtered && item_selected && !isMuted)
					layerItem.highlighted = true;
				layerItems.add(layerItem);
			}
				
			host.overlays.add(new ListHolder(layerItems, null));
		} else {
		
			// reset and build the hierarchy view of system
			bounds = computeBounds();
			// Root of the group tree; keys are kept in first-seen order by the LinkedHashMap, and
			// the layout uses that order.
			SeriesNode w = new SeriesNode();
			w.children = new LinkedHashMap<>();
			w.key = "ROOT";

	        int group2_index = 0;
	        boolean usesGroup2 = false;
	        int group1_index = 0;
	        boolean usesGroup1 = false;
	        boolean usesSeries = false;
	        // GROUP2 is used only when GROUP1 is present. The series level is always included,
	        // because this branch runs only with a SERIES column.
	        if (host.dataModel.containsName("SERIES"))
	        {
    			if (host.dataModel.containsName("GROUP1")) {
	        		group1_index = host.dataModel.indexOfColumnLabel("GROUP1");
    				usesGroup1 = true;
    			
	        		// if there is a 2nd group, build hierarchy
	    			if (host.dataModel.containsName("GROUP2")) {
	            		group2_index = host.dataModel.indexOfColumnLabel("GROUP2");
	            		usesGroup2 = true;
	    			}
    			}
	        	
	    		usesSeries = true;
	        }
			
	        int y_count = host.dataModel.getRowCount();
	        
			DataColumn col = host.dataModel.firstVisibleColumn();
			// At most 10000 columns are walked, and zero or NaN cells are skipped. The path order
			// is GROUP2, GROUP1, series header, item text, with a missing group child giving an
			// empty key. Example: North, East, Sales, Widget nests Widget under Sales under East
			// under North.
			for(int loops = 0;col != null && loops < 10000;col = host.dataModel.nextVisibleColumn(col), loops++)
			{
	            for (int y_index = 0; y_index < y_count; y_index++) {
	            	ArrayList<String> pairs = new ArrayList<String>();
	            	Cell current = col.getCell(y_index);
	            	if (current == null || Double.isNaN(current.getComputedValue()) || current.getComputedValue() == 0)
	            		continue;

		            double value = current.getComputedValue();
		            if (usesGroup2) {
		            	Cell cell2 = current.getChild(group2_index);
		            	String group2_text = "";
		            	if (cell2 != null)
		            		group2_text = cell2.text;
		            	pairs.add(group2_text);
		            }
		            
		            if (usesGroup1) {
		            	Cell cell2 = current.getChild(group1_index);
		            	String group1_text = "";
		            	if (cell2 != null)
		            		group1_text = cell2.text;
		                pairs.add(group1_text);
		            }
		            
		            if (usesSeries) {
		            	String series_text = current.getHeaderInfo();
		                pairs.add(series_text);
		            }
		            
		            String item_text = current.getRawText();
		            pairs.add(item_text);
		            addToHierarchy(w, pairs, current);
	            }
			}
			
			// have to produce the top level layouts
			ArrayList<SeriesNode> children = new ArrayList<SeriesNode>(w.children.values());
			
			// remove values that are filtered
	    	if (maxBeforeOther > 0) {
		    	// Drops the tiles after each OTHER cell, so only the summed entry stands for them.
		    	for(SeriesNode type1 : children) {
		    		if (type1.children != null && type1.children.size() > 0)
		    			removeFiltered(type1.children);
		    	}
	    	}
		
			// assign the color axis from the largest group
			int mostItems = findMax(children);
			host.colorAxis = host.colorMapper.createColors(mostItems, mostItems, host, false);
			shapes = new ArrayList<>();
			layoutNodes(g, bounds, children, native_filtered, item_selected, layerItems, itemStroke, 0);
			if (layerItems.size() > 0)
				host.overlays.add(new ListHolder(layerItems, null));
		}

		host.onEnabledChanged(false);
		host.updateLayout();

		// add the shapes and data labels of the items
		for(ListHolder group : (List<ListHolder>) host.overlays) {
			for(PlotElement layer : (List<PlotElement>) group.items) {
				if (!(layer instanceof ColoredDataPoint))
					continue;
				ColoredDataPoint item2 = (ColoredDataPoint)layer;
				// Each ColoredDataPoint becomes a clip. A label is formatted only for tiles at
				// least 6 high, and placed only when both sides exceed 15, inset by 5. Text that
				// is empty or collapsed to "..." is not merged.
				DrawItem s = item2.buildShape();
				ClipItem clip = new ClipItem();
				clip.addShapeWithValue(s, item2);
				host.addClipItem(clip);
				if (!host.chartPickerShown && item2.bounds4.height >= 6.0) {
					Color2 textColor = host.colorMapper.contrastFor(s.fill.color);
					String formattedLabel = host.dataLabels.formatLabelText(host.numberFormatter, item2.value, true);
					if (item2.bounds4.width > 15 && item2.bounds4.height > 15) {
						TextStyle2 textStyle = new TextStyle2(labelFontSize, textColor, null);
						textStyle.family = this.textStyle.family;
						textStyle.style = this.textStyle.style;

						BaseRenderer textBounds = item2.bounds4.inflate(-5);
						ClipItem textItem = ChartStrings.layoutTextWrapped(g, textBounds, formattedLabel, textStyle, topLeftLegend ? 0 : 1, topLeftLegend ? 0 : 1, 5, null, null);
						if (textItem.textItems != null && textItem.textItems.size() > 0 && ((TextLabel) textItem.textItems.get(0)).text.length() > 0
								&& !"...".equals(((TextLabel) textItem.textItems.get(0)).text)) {
							clip.merge(textItem);
						}

						// register the bounds of each label line
						if (host.host != null && host.host.tracksRegions()) {
							if (textItem.textItems != null) {
								for (TextLabel label : (List<TextLabel>) textItem.textItems) {
									TextSize size = g.measureText(label.text, textStyle);
									BaseRenderer labelBounds = new BaseRenderer(label.x, label.y, size.width, size.height);
									labelBounds.top = textStyle.getAscent(g) + (labelBounds.top - size.height);
									ParamChecks.addTextItem(host, labelBounds, "DATALABEL", null, clip);
								}
							}
						}
					}
				}
			}
		}

		// Group headers from layoutNodes are added last, to host.extras, where createShape
		// hit-tests them.
		if (shapes != null && shapes.size() > 0)
			host.extras.addAll(shapes);
	}

	/**
	 * On the first frame, when the first element has no annotation yet, each element receives a
	 * SinInOutTween. host.children is then rebuilt from the overlays using each tween's progress
	 * for aniVal. The shape is interpolated from the matching element that findAnnotation returns
	 * when there is one; otherwise the element's own bounds are scaled.
	 */
	@Override
	public void setup(String key, 
		String itemLabel, long vertical_padding, long aniVal, long heightDim, CanvasSink g)
	{
		if (host.overlays.size() > 0) {
			if (((ListHolder) host.overlays.get(0)).items != null && ((ListHolder) host.overlays.get(0)).items.size() > 0 && ((PlotElement) ((ListHolder) host.overlays.get(0)).items.get(0)).annotation == null) {
				for(ListHolder group : (List<ListHolder>) host.overlays) {
				if (key.equals("VBar2")) {
					// For "VBar2" the tweens are staggered by 50 per element. Example: three
					// elements get (vertical_padding, heightDim - 150), (vertical_padding + 50,
					// heightDim - 100) and (vertical_padding + 100, heightDim - 50).
					int h = (group.items.size() * 50);
					int position = 0;
					for(PlotElement item : (List<PlotElement>) group.items) {
						item.annotation = new SinInOutTween(vertical_padding + position, heightDim - h, itemLabel);
						position += 50;
						h -= 50;						
					}
				} else {
					for(PlotElement item : (List<PlotElement>) group.items)
						item.annotation = new SinInOutTween(vertical_padding, heightDim, itemLabel);
				}
				}
			}
			
			host.children.clear();
			for(ListHolder group : (List<ListHolder>) host.overlays) {
				for(PlotElement item : (List<PlotElement>) group.items) {
					if (!(item instanceof ColoredDataPoint))
						continue;
					ColoredDataPoint item2 = (ColoredDataPoint)item;
					if (item2.annotation == null)
						continue;
					double value = item2.annotation.progress(aniVal);
	            	
		            DrawItem s = null;
		            PlotElement clip2 = host.findAnnotation(item.value, true);
		            if (clip2 != null && clip2 instanceof ColoredDataPoint) {
		            	s = item2.interpolateBounds(key, value, (ColoredDataPoint)clip2);
		            } else {
						s = item2.scaledBounds(key, value);
		            }
		            ClipItem clip = new ClipItem();
		            clip.addShapeWithValue(s, item2);
		            host.addClipItem(clip);
	
					// Labels appear only once progress reaches 0.99, only for tiles over 4 high,
					// and are laid out only when both sides exceed 15.
					if (value >= 0.99 && !host.chartPickerShown && item2.bounds4.height > 4) {
			        	String formattedLabel = host.dataLabels.formatLabelText(host.numberFormatter, item2.value, true);
			        	Color2 textColor = s.fill.color;
			        	textColor = host.colorMapper.contrastFor(textColor);
	
			        	if (item2.bounds4.width > 15 && item2.bounds4.height > 15) {
	
				        	TextStyle2 textStyle;
				        	textStyle = new TextStyle2(labelFontSize, textColor, null);
							textStyle.family = this.textStyle.family;
							textStyle.style = this.textStyle.style;
	
							BaseRenderer textBounds = item2.bounds4.inflate(-5);
							ClipItem textItem = ChartStrings.layoutTextWrapped(g, textBounds, formattedLabel, textStyle, topLeftLegend ? 0 : 1, topLeftLegend ? 0 : 1, 5, null, null);
				        	if (textItem.textItems != null && textItem.textItems.size() > 0 && !"...".equals(((TextLabel) textItem.textItems.get(0)).text)) {
				        		clip.merge(textItem);
				        	}

							// register the bounds of each label line
							if (host.host != null && host.host.tracksRegions()) {
								if (textItem.textItems != null) {
									for (TextLabel label : (List<TextLabel>) textItem.textItems) {
										TextSize size = g.measureText(label.text, textStyle);
										BaseRenderer labelBounds = new BaseRenderer(label.x, label.y, size.width, size.height);
										labelBounds.top = textStyle.getAscent(g) + (labelBounds.top - size.height);
										ParamChecks.addTextItem(host, labelBounds, "DATALABEL", null, clip);
									}
								}
							}
			        	}
					}
				}
			}
		}
	}

	/**
	 * Reinstalls the original data, disposing the working model when it differs. It then drops the
	 * shadow reference and clears the summary, percentages and cell formats.
	 */
	@Override
	public void restoreData() {
		if (data != null) {
			if (host.dataModel != null && host.dataModel != data)
				host.dataModel.dispose();
			host.dataModel = data;
		}
		shadowData = null;
		if (host.dataModel != null) {
			host.dataModel.summary = null;
			host.dataModel.clearPercentages();
			host.dataModel.clearCellFormats();
		}
	}
	
	@Override
	public boolean isInverted()
	{
		return true;
	}

}
