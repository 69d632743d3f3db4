package app.chart2;

import app.canvas.CanvasSink;
import app.chart.ChartJsonParser;
import app.data.Criterion;
import app.data.SortKey;
import app.json.JsonObject2;
import app.locale.ChartLocalization;
import app.map.AppHelpers;
import app.map.ChartController;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.DataUtils;
import app.map.FormatOptions;
import render.Color2;
import render.DrawItem;
import render.Path2;
import render.PathSegment;
import render.Rectangle;
import render.Stroke;
import render.TextSize;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PivotTable extends GraphView {
	public static final Color2 SUBTOTAL_FILL;
	public static final Color2 SUBTOTAL_CROSS_FILL;
	public static final Color2 TOTAL_FILL;
	public static final Color2 SUBTOTAL_TOTAL_CROSS_FILL;
	public static final Color2 SUBTOTAL_TOTAL_FILL;
	public static final Color2 SELECTION_FILL;
	public static final int SIZE_DEFAULT;
	public static final int SIZE_MEDIUM_SMALL;
	public static final int SIZE_MEDIUM_LARGE;
	public static final int SIZE_LARGE;
	public static final int SIZE_EXTRA_LARGE;
	public static final int SIZE_INHERIT;
	public Color2 headerColor;
	public Color2 totalColor;
	public int visibleRowCount;
	public Axis data;
	public int visibleColumnCount;
	public Stroke textStyle;
	public Stroke boldTextStyle;
	public boolean layoutPending;
	public Stroke lineStyle;
	public String headerText;
	public Stroke borderStyle;
	public String footerText;
	public Stroke headerRowTextStyle;
	public boolean rowTotalsShown;
	public Stroke headerRowBoldStyle;
	public boolean columnTotalsShown;
	public String columnWidths;
	public Stroke headerRowBorderStyle;
	public Stroke headerRowLineStyle;
	public Stroke headerColTextStyle;
	public Color2 linkColor;
	public Stroke headerColBoldStyle;
	public int expandDepth;
	public Stroke headerColLineStyle;
	public double fontScale;
	public int measureMode;
	public Stroke headerColBorderStyle;
	public boolean wrapText;
	public Stroke totalRowTextStyle;
	public Stroke totalRowBoldStyle;
	public Stroke totalRowLineStyle;
	public double minColumnWidth;
	public Stroke totalRowBorderStyle;
	public Stroke totalColTextStyle;
	public Stroke totalColBoldStyle;
	public Stroke totalColLineStyle;
	public Stroke totalColBorderStyle;
	public Stroke subtotalRowBoldStyle;
	public Stroke subtotalRowTextStyle;
	public Stroke subtotalRowLineStyle;
	public Stroke subtotalHeaderTextStyle;
	public double headerRowFontSize;
	public Stroke subtotalHeaderBoldStyle;
	public double subtotalRowFontSize;
	public Stroke subtotalHeaderBorderStyle;
	public double totalRowFontSize;
	public Stroke subtotalHeaderLineStyle;
	public double subtotalHeaderRowFontSize;
	public Stroke subtotalColTextStyle;
	public double headerColFontSize;
	public Stroke subtotalColBorderStyle;
	public double subtotalColFontSize;
	public Stroke subtotalColBoldStyle;
	public double totalColFontSize;
	public int rowLimit;
	public Stroke subtotalColLineStyle;
	public boolean fontSizesOverridden;
	public TableCell selectedCell;
	public Integer selectedRowIndex;
	public TextSize contentSize;
	public Integer selectedColumnIndex;
	public FormatOptions altFormat;
	public ArrayList sortColumns;
	public ArrayList filters;
	public Color2 textColor;
	public double lineSpacing;
	public boolean subtotalsShown;
	public String titleText;
	public Color2 backgroundColor;
	public Color2 gridColor;
	public double baseSize = 13.0;
	public double cellPaddingTop = 4.0;
	public double cellPaddingBottom = 3.0;
	public Color2 borderColor = PivotTable.BORDER_COLOR;
	public int horizontalScrollbarHeight = 0;
	public int verticalScrollbarWidth = 0;
	public int selectionStartRow = -1;
	public int selectionStartColumn = -1;
	public int selectionEndRow = -1;
	public int selectionEndColumn = -1;
	public int focusRowIndex = -1;
	public int focusColumnIndex = -1;

	public static int parseTextSize(String value) {
		if (value != null) {
			String lower = value.toLowerCase();
			// Order matters: the medium-small and medium-large forms must be tested before plain
			// "medium", which maps to 0. Anything starting with "x" counts as extra large. Null or
			// unknown text gives SIZE_DEFAULT.
			if (lower.startsWith("medium") && (lower.contains("small") || lower.contains("short"))) {
				return SIZE_MEDIUM_SMALL;
			}
			if (lower.startsWith("medium") && (lower.contains("large") || lower.contains("tall"))) {
				return SIZE_MEDIUM_LARGE;
			}
			if (lower.startsWith("medium")) {
				return 0;
			}
			if (lower.startsWith("large") || lower.startsWith("tall")) {
				return SIZE_LARGE;
			}
			if (lower.startsWith("x") || lower.startsWith("extra")) {
				return SIZE_EXTRA_LARGE;
			}
			if (lower.startsWith("inherit")) {
				return SIZE_INHERIT;
			}
		}
		return SIZE_DEFAULT;
	}

	/**
	 * Builds the outline of a plus sign inset by a quarter of the given bounds.
	 */
	public static Path2 createPlusPath(Rectangle rect) {
		// Each bar is width / 20 thick and spans the middle half of the box. Example: for a 40 by
		// 40 box, the bars are 2 thick and run from 10 to 30 on each axis.
		double width = rect.width;
		double halfThickness = width / 40.0;
		double insetX = width / 4.0;
		double insetY = rect.height / 4.0;
		double left = rect.x + insetX;
		double right = rect.right() - insetX;
		double centerY = rect.centerY();
		double top = rect.y + insetY;
		double bottom = rect.bottom() - insetY;
		double centerX = rect.centerX();
		ArrayList segments = new ArrayList<>();
		double upper = centerY - halfThickness;
		segments.add(new PathSegment(0, left, upper));
		double innerLeft = centerX - halfThickness;
		segments.add(new PathSegment(1, innerLeft, upper));
		segments.add(new PathSegment(1, innerLeft, top));
		double innerRight = centerX + halfThickness;
		segments.add(new PathSegment(1, innerRight, top));
		segments.add(new PathSegment(1, innerRight, upper));
		segments.add(new PathSegment(1, right, upper));
		double lower = centerY + halfThickness;
		segments.add(new PathSegment(1, right, lower));
		segments.add(new PathSegment(1, innerRight, lower));
		segments.add(new PathSegment(1, innerRight, bottom));
		segments.add(new PathSegment(1, innerLeft, bottom));
		segments.add(new PathSegment(1, innerLeft, lower));
		segments.add(new PathSegment(1, left, lower));
		segments.add(new PathSegment(1, left, upper));
		// The empty segment closes the twelve-point outline.
		segments.add(new PathSegment());
		return new Path2(segments);
	}

	/**
	 * Returns 0 for any size code without a factor. Example: size 20 with SIZE_LARGE gives
	 * (int)(20 * 0.8) + 1 = 17.
	 */
	public static int scaledSize(double size, int textSize) {
		double factor;
		if (textSize == 0) {
			factor = 0.4;
		} else if (textSize == SIZE_MEDIUM_SMALL) {
			factor = 0.35;
		} else if (textSize == SIZE_MEDIUM_LARGE) {
			factor = 0.55;
		} else if (textSize == SIZE_LARGE) {
			factor = 0.8;
		} else {
			if (textSize != SIZE_EXTRA_LARGE) {
				return 0;
			}
			factor = 0.9;
		}
		return (int) (size * factor) + 1;
	}

	public static boolean isInternalAction(String action) {
		// Matching is exact, spacing and quotes included. Sort and menu actions are not in this
		// set; handleClick matches them separately.
		return action.equals("{\"internal\": \"collapse\"}") || action.equals("{\"internal\": \"expand\"}")
				|| action.equals("{\"internal\": \"collapseall\"}") || action.equals("{\"internal\": \"expandall\"}");
	}

	public static boolean isNonDataLevel(ReportLevel level) {
		return level.isHeader || level.isLabel || level.isGrouped() || level.isBlank;
	}

	public static Integer parseAlignment(String value) {
		if (value != null) {
			String lower = value.toLowerCase();
			// Matching ignores case: left is 0, center is 1, right is 2, and anything else is
			// null.
			switch (lower) {
				case "center":
					return 1;
				case "left":
					return 0;
				case "right":
					return 2;
				default:
					break;
			}
		}
		return null;
	}

	public static int innerSize(double size) {
		// Example: 10.7 gives 8. Sizes below 2 clamp to 0.
		int inner = (int) (size - 2.0);
		return inner < 0 ? 0 : inner;
	}

	public static String getLevelAttribute(ReportLevel level, String key) {
		Map attributes = level.attributes;
		// A value that is present but not a String also gives null.
		if (attributes != null && attributes.get(key) != null && level.attributes.get(key) instanceof String) {
			return (String) level.attributes.get(key);
		}
		return null;
	}

	public static String serializeColumnSort(List sortKeys) {
		if (sortKeys != null && sortKeys.size() > 0) {
			StringBuilder builder = androidx.compose.material.icons.automirrored.filled.a_2.n("[");
			for (SortKey sortKey : (List<SortKey>) sortKeys) {
				builder.append("{\"column\":\"");
				builder.append(ChartStrings.escape(sortKey.column));
				builder.append("\",\"sort\":\"");
				int direction = sortKey.direction;
				// Direction 1 is written as asc, -1 as desc, and any other value as none.
				builder.append(direction == 1 ? "asc" : direction == -1 ? "desc" : "none");
				builder.append("\"");
				String type = sortKey.type;
				if (type != null && type.length() > 0) {
					androidx.compose.material.icons.automirrored.filled.a_2.A(builder, ",\"type\":\"", type, "\"");
				}
				String aggregation = sortKey.aggregation;
				if (aggregation != null && aggregation.length() > 0) {
					builder.append(",\"aggregation\":\"");
					builder.append(sortKey.aggregation);
					builder.append("\"");
				}
				if (sortKey.hasColumnIndex) {
					builder.append(",\"colIndex\":");
					builder.append(sortKey.columnIndex);
				}
				builder.append("},");
			}
			// Each entry ends with a comma; the last one is removed before closing the array. A
			// null or empty list gives "[]".
			ChartStrings.trimTrailingComma(builder);
			return builder.append("]").toString();
		}
		return "[]";
	}

	public static String joinJsonArrays(List first, List second) {
		StringBuilder builder = new StringBuilder("[");
		if (first != null && first.size() > 0) {
			// Entries are inserted as they are, so each one must already be valid JSON.
			for (String entry : (List<String>) first) {
				builder.append(entry);
				builder.append(",");
			}
		}
		if (second != null && second.size() > 0) {
			for (String entry : (List<String>) second) {
				builder.append(entry);
				builder.append(",");
			}
		}
		ChartStrings.trimTrailingComma(builder);
		return builder.append("]").toString();
	}

	public static String cacheKey(double size, int style, String name) {
		// Example: size 13.0, style 1 and name "Arial" give "Arial:1:13.0".
		return name + ":" + style + ":" + size;
	}

	public static int fontSizeFor(int size, String name) {
		if (name != null) {
			// Unrecognised or null names keep the size that was passed in.
			if (name.equals("largest")) {
				return 16;
			}
			if (name.equals("larger")) {
				return 14;
			}
			if (name.equals("smaller")) {
				return 11;
			}
			if (name.equals("smallest")) {
				size = 9;
			}
		}
		return size;
	}

	public static double computeIndicatorX(int column, Rectangle rect, double size, boolean offset) {
		double extra;
		if (offset) {
			extra = size * 2.0 / 3.0;
		} else {
			extra = 0.0;
		}
		// Columns below 10 centre the indicator in a 20-wide slot. Column 1000 sits 4 pixels in
		// from the right edge. Others leave room for size plus 3. Adding 0.5 before the cast
		// rounds non-negative positions.
		return (int) ((column < 10 ? AppHelpers.centeredStart(20.0, size, 2.0, rect.x)
				: column == 1000 ? rect.right() - extra - 4.0 : rect.right() - size - extra - 3.0)
				+ 0.5);
	}

	/**
	 * Whether the cell starts a span, looking back through collapsed columns (at most 100 deep).
	 */
	public final boolean isSpanStart(TableCell cell, int index, int column, int depth) {
		// Column 0 always starts a span. Matching neighbours extend a span only through collapsed
		// columns. Past 100 steps the search stops and treats the cell as a boundary.
		if (column > 0 && matchesPreviousColumn(cell, index, column)) {
			if (depth > 100) {
				return true;
			}
			if (isPreviousColumnCollapsed(column)) {
				return isSpanStart(cell, index, column - 1, depth + 1);
			}
			return false;
		}
		return true;
	}

	/**
	 * Reserves room for the scrollbars when the content overflows the bounds.
	 */
	public final void updateScrollbars() {
		Axis axis = data;
		if (axis != null) {
			CanvasSink sink = this.canvas;
			int mode = measureMode;
			double offset = scrollY;
			TextSize size = axis.measureContent(bounds.bottom() + offset, mode, sink);
			horizontalScrollbarHeight = 0;
			verticalScrollbarWidth = 0;
			// The vertical bar is tested twice. First against the full height, then again below
			// once a horizontal bar may have taken 12 pixels of it. Example: content 290 tall in a
			// 295 tall view fits at first, but not after a horizontal bar leaves 283. Views 50
			// wide or less never get a vertical bar.
			if (Math.round(size.height) > Math.round(bounds.height) && bounds.width > 50.0) {
				verticalScrollbarWidth = 12;
			}
			// The width test subtracts any vertical bar already reserved, so each bar can force
			// the other.
			if (Math.round(size.width) > Math.round(bounds.width) - verticalScrollbarWidth) {
				horizontalScrollbarHeight = 12;
			}
			if (Math.round(size.height) > Math.round(bounds.height) - horizontalScrollbarHeight && bounds.width > 50.0) {
				verticalScrollbarWidth = 12;
			}
			TextSize previous = this.contentSize;
			// The stored size is replaced only when a dimension changes, so an unchanged
			// measurement keeps the same object.
			if (previous == null || previous.width != size.width || previous.height != size.height) {
				this.contentSize = size;
			}
		}
	}

	/**
	 * Whether the cell ends a span, looking ahead through collapsed columns (at most 100 deep).
	 */
	public final boolean isSpanEnd(TableCell cell, int index, int column, int depth) {
		// This mirrors isSpanStart looking right; the last column has no next level, so it always
		// ends a span.
		if (matchesNextColumn(cell, index, column)) {
			if (depth > 100) {
				return true;
			}
			ReportLevel next = nextColumn(column);
			if (next != null && next.isCollapsed) {
				return isSpanEnd(cell, index, column + 1, depth + 1);
			}
			return false;
		}
		return true;
	}

	public final ReportLevel nextColumn(int column) {
		int size = data.columns.size();
		int next = column + 1;
		// Returns null past the last column, and nextRow does the same past the last row.
		if (size > next) {
			return (ReportLevel) data.columns.get(next);
		}
		return null;
	}

	public final void updateSelectedCell() {
		Integer rowIndex = this.selectedRowIndex;
		// Out-of-range or unset indices leave the previous selectedCell as it is.
		if (rowIndex != null && selectedColumnIndex != null && rowIndex.intValue() < data.rows.size()) {
			ReportLevel row = (ReportLevel) data.rows.get(this.selectedRowIndex);
			if (row != null && selectedColumnIndex.intValue() < data.getColumnCount()) {
				selectedCell = row.getCell(selectedColumnIndex);
			}
		}
	}

	@Override
	public final void appendOptions(ArrayList list) {
		super.appendOptions(list);
		List filters = this.filters;
		if (filters != null && filters.size() > 0) {
			androidx.core.content.a_2.y("\"collapsed_filters\": \"", ChartStrings.escape(serializeFilters()), "\"", list);
		} else {
			list.add("\"collapsed_filters\": \"none\"");
		}
		// A stored column_sort option takes precedence over the sortColumns list.
		String columnSort = getOption("column_sort");
		if (columnSort == null) {
			ArrayList sortColumns = this.sortColumns;
			if (sortColumns != null && sortColumns.size() > 0) {
				columnSort = serializeColumnSort(this.sortColumns);
			}
		}
		if (columnSort != null && columnSort.length() > 0) {
			androidx.core.content.a_2.y("\"column_sort\": \"", ChartStrings.escape(columnSort), "\"", list);
		}
		String tableFilters = getOption("table_filters");
		if (tableFilters != null && tableFilters.length() > 0) {
			androidx.core.content.a_2.y("\"table_filters\": \"", ChartStrings.escape(tableFilters), "\"", list);
		}
		// Scroll positions are written only when non-zero, and restoreScrollPosition reads them
		// back.
		int positionY = scrollY;
		if (positionY != 0) {
			list.add("\"scroll_position_y\": \"" + positionY + "\"");
		}
		int positionX = scrollX;
		if (positionX != 0) {
			list.add("\"scroll_position_x\": \"" + positionX + "\"");
		}
		if (fontSizesOverridden) {
			// Font sizes are truncated to whole numbers when saved.
			list.add("\"override_font_size\": \"" + (int) baseSize + "\"");
			list.add("\"override_header_row_font_size\": \"" + (int) headerRowFontSize + "\"");
			list.add("\"override_total_row_font_size\": \"" + (int) totalRowFontSize + "\"");
			list.add("\"override_subtotal_row_font_size\": \"" + (int) subtotalRowFontSize + "\"");
			list.add("\"override_subtotal_header_row_font_size\": \"" + (int) subtotalHeaderRowFontSize + "\"");
			list.add("\"override_header_col_font_size\": \"" + (int) headerColFontSize + "\"");
			list.add("\"override_total_col_font_size\": \"" + (int) this.totalColFontSize + "\"");
			list.add("\"override_subtotal_col_font_size\": \"" + (int) subtotalColFontSize + "\"");
		}
		String widths = columnWidths;
		if (widths != null) {
			androidx.core.content.a_2.y("\"column_widths\": \"", ChartStrings.escape(widths), "\"", list);
		} else {
			list.remove("\"column_widths\"");
		}
	}

	/**
	 * Compares the displayed text of two cells, parsing markup first where present.
	 */
	public final boolean cellMatches(ReportLevel level, TableCell cell, int index) {
		if (level != null && cell != null) {
			TableCell other = level.getCell(index);
			String otherText = other.getText();
			if (otherText != null) {
				// Both cells have their markup parsed in place before the texts are compared, so
				// this check changes the cells. A null text on the other cell counts as no match.
				if (otherText.contains("<")) {
					other.parseMarkup(this);
					otherText = other.getText();
				}
				String text = cell.getText();
				if (text.contains("<")) {
					cell.parseMarkup(this);
					text = cell.getText();
				}
				if (otherText.equals(text)) {
					return true;
				}
			}
		}
		return false;
	}

	public final ReportLevel nextRow(int row) {
		int size = data.rows.size();
		int next = row + 1;
		if (size > next) {
			return (ReportLevel) data.rows.get(next);
		}
		return null;
	}

	public final void applyDerivedStyles() {
		// This reads subtotalHeaderTextStyle and subtotalColTextStyle, which applyBaseStyles sets,
		// so call applyBaseStyles first or these copy stale strokes.
		headerRowBorderStyle = borderStyle;
		headerRowLineStyle = lineStyle;
		Stroke bold = subtotalRowBoldStyle = boldTextStyle;
		subtotalRowTextStyle = textStyle;
		subtotalHeaderBorderStyle = subtotalHeaderBoldStyle = subtotalHeaderTextStyle;
		subtotalColBorderStyle = subtotalColTextStyle;
		subtotalColBoldStyle = bold;
	}

	@Override
	public final String localize(String text) {
		return ChartLocalization.translate(text, controller.locale);
	}

	public final double defaultRowHeight() {
		// Example: baseSize 13 gives 15.6 + 4 + 3 = 22.6, rounded to 23.
		double lineHeight = baseSize * 1.2;
		return (int) (cellPaddingTop + cellPaddingBottom + lineHeight + 0.5);
	}

	public final void applyBaseStyles() {
		Stroke text = textStyle;
		headerRowTextStyle = text;
		headerColTextStyle = text;
		Stroke line = lineStyle;
		headerColLineStyle = line;
		headerColBorderStyle = borderStyle;
		totalRowTextStyle = text;
		totalRowLineStyle = line;
		totalRowBorderStyle = line;
		totalColTextStyle = text;
		totalColLineStyle = line;
		totalColBorderStyle = line;
		Stroke bold = boldTextStyle;
		headerRowBoldStyle = bold;
		headerColBoldStyle = bold;
		totalRowBoldStyle = bold;
		totalColBoldStyle = bold;
		subtotalRowLineStyle = line;
		subtotalHeaderTextStyle = text;
		subtotalHeaderLineStyle = line;
		subtotalColTextStyle = text;
		subtotalColLineStyle = line;
	}

	public final void applyParenthesizeNegatives() {
		if (hasOptions()) {
			String value = getOption("parenthesize_negatives");
			if (value != null) {
				boolean enabled = DataUtils.isTrueString(value);
				FormatOptions format = this.format;
				// This only switches parenthesised negatives on; a false value leaves both formats
				// as they were.
				if (format != null && enabled) {
					format.negativeStyle = 1;
					format.parenthesize = true;
				}
				FormatOptions altFormat = this.altFormat;
				if (altFormat != null && enabled) {
					altFormat.negativeStyle = 1;
					altFormat.parenthesize = true;
				}
			}
		}
	}

	/**
	 * Fill for the cell at the crossing of a row and a column: the selection fill while a
	 * selection is active, otherwise a fill by subtotal and total levels.
	 */
	public final Color2 getCellFill(ReportLevel row, ReportLevel column) {
		// A selection counts only when both start and end rows are set. While it does, cells
		// outside it get no fill, even subtotal or total cells.
		int startRow = this.selectionStartRow;
		Color2 fill = null;
		if (startRow != -1) {
			int endRow = this.selectionEndRow;
			if (endRow != -1) {
				if (row != null && column != null) {
					int rowIndex = row.index;
					int columnIndex = column.index;
					// Taking the min and max makes the range the same whichever way the selection
					// was dragged.
					int minRow = startRow < endRow ? startRow : endRow;
					int maxRow = endRow > startRow ? endRow : startRow;
					int startColumn = this.selectionStartColumn;
					int endColumn = selectionEndColumn;
					if (rowIndex >= minRow && rowIndex <= maxRow
							&& columnIndex >= (startColumn < endColumn ? startColumn : endColumn)
							&& columnIndex <= (endColumn > startColumn ? endColumn : startColumn)) {
						fill = SELECTION_FILL;
					}
				}
				return fill;
			}
		}
		if (row != null && column != null) {
			// Where a header row crosses a header column, the cell has no fill; only the other
			// cases below are coloured.
			if (row.isHeader && column.isHeader) {
				return null;
			}
			boolean rowSubtotal = row.isSubtotal;
			if (rowSubtotal && column.isSubtotal) {
				if (!row.isTotal && !column.isTotal) {
					fill = SUBTOTAL_CROSS_FILL;
				} else {
					fill = SUBTOTAL_TOTAL_CROSS_FILL;
				}
			} else if (!row.isTotal && !column.isTotal) {
				Color2 subtotalFill = PivotTable.SUBTOTAL_FILL;
				// A subtotal column that is also a header does not get the subtotal fill, but a
				// subtotal row always does.
				if (rowSubtotal || column.isSubtotal && !column.isHeader) {
					fill = subtotalFill;
				}
			} else if (!rowSubtotal && !column.isSubtotal) {
				fill = TOTAL_FILL;
			} else {
				fill = SUBTOTAL_TOTAL_FILL;
			}
		}
		return fill;
	}

	/**
	 * Restores the scroll position saved in the options, then drops those keys.
	 */
	public final void restoreScrollPosition() {
		if (hasOptions()) {
			String positionY = getOption("scroll_position_y");
			if (positionY != null) {
				// The key is removed even when its value is zero or does not parse, so it is
				// applied at most once.
				int value = DataUtils.parseIntOr(positionY, 0);
				if (value != 0) {
					scrollY = value;
				}
				removeOption("scroll_position_y");
			}
			String positionX = getOption("scroll_position_x");
			if (positionX != null) {
				int value = DataUtils.parseIntOr(positionX, 0);
				if (value != 0) {
					scrollX = value;
				}
				removeOption("scroll_position_x");
			}
		}
	}

	public final boolean isPreviousRowCollapsed(int row) {
		boolean collapsed = false;
		if (row > 0) {
			ReportLevel previous = (ReportLevel) data.rows.get(row - 1);
			if (previous != null && previous.isCollapsed) {
				collapsed = true;
			}
		}
		return collapsed;
	}

	public final boolean isNextRowCollapsed(int row) {
		ReportLevel next = nextRow(row);
		return next != null && next.isCollapsed;
	}

	public final int clampRowLimit(int limit) {
		int max;
		if (controller.clickEnabled) {
			max = 2000;
		} else {
			max = 10000;
		}
		// A limit of zero or less, or at or above the cap, becomes the cap. Example: with clicks
		// enabled, 0 and 5000 both give 2000, and 1500 stays 1500.
		return limit <= 0 || limit >= max ? max : limit;
	}

	public final boolean isPreviousColumnCollapsed(int column) {
		if (column > 0) {
			// Unlike isPreviousRowCollapsed, this reads the level with no null check.
			return ((ReportLevel) data.columns.get(column - 1)).isCollapsed;
		}
		return false;
	}

	@Override
	public final DrawItem hitTest(int x, int y, CanvasSink sink) {
		List clipItems = this.clipItems;
		if (clipItems != null && clipItems.size() > 0) {
			// Both lists are walked from the end, so the item added last, and drawn on top, wins
			// the hit. An item inside a clip only counts when the point is also inside the clip
			// path.
			for (int i = this.clipItems.size() - 1; i >= 0; i--) {
				ClipItem clipItem = (ClipItem) this.clipItems.get(i);
				ArrayList items = clipItem.items;
				if (items != null && items.size() > 0) {
					for (int j = clipItem.items.size() - 1; j >= 0; j--) {
						DrawItem item = (DrawItem) clipItem.items.get(j);
						if (item.contains(x, y, sink) && (clipItem.clip == null || sink.pointInPath(x, y, clipPath))) {
							item.bind(this, clipItem);
							this.lastX = x;
							this.lastY = y;
							return item;
						}
					}
				}
			}
		}
		return super.hitTest(x, y, sink);
	}

	public final boolean matchesPreviousColumn(TableCell cell, int index, int column) {
		return cellMatches(previousColumn(column), cell, index);
	}

	public final ReportLevel previousColumn(int column) {
		if (column > 0) {
			return (ReportLevel) data.columns.get(column - 1);
		}
		return null;
	}

	@Override
	public boolean handleClick(DrawItem item) {
		boolean cleared = resetSelectionIndices();
		if (cleared) {
			this.selectedKey = null;
		}
		boolean handled = false;
		pressed = false;
		if (item != null) {
			Object tag = item.tag;
			if (tag != null && tag instanceof TableCell) {
				TableCell cell = (TableCell) tag;
				if (item.action != null) {
					String key = cell.getFilterKey(this);
					// The clicked key is kept only if this click did not just clear a range
					// selection; otherwise the click only deselects.
					if (!cleared) {
						this.selectedKey = key;
					}
					String action = item.action;
					if (action != null) {
						if (isInternalAction(action)) {
							ArrayList criteria = ChartJsonParser.parseCriteria(canvas, key);
							// Only the first parsed criterion is passed on, so collapse and expand
							// act on a single level.
							if (criteria != null && criteria.size() > 0) {
								ArrayList first = new ArrayList<>();
								first.add((Criterion) criteria.get(0));
								criteria = first;
							}
							handleInternalAction(cell, criteria, action);
						} else if (action.equals("{\"internal\": \"sort\"}")) {
							applySortFromHeader(cell);
							this.selectedKey = null;
						} else if (action.equals("{\"internal\": \"menu\"}")) {
							this.selectedKey = null;
							JsonObject2 message = new JsonObject2();
							try {
								message.put("columnheadermenu", "type");
								Rectangle rect = item.shape.getBounds();
								message.put(buildCellMenu(item, (int) (rect.x + 0.5), (int) (rect.y + 0.5), cell), "data");
								ChartController chartController = controller;
								String json = message.toString();
								chartController.host.sendInteractiveMessage(json);
							} catch (Exception e) {}
						}
					}
					// Any cell item with an action refreshes the data and reports the click as
					// handled, whatever the action was.
					data.refresh();
					return true;
				}
			}
		}
		if (horzTrack == item) {
			return dragHorzTrack();
		}
		if (vertTrack == item) {
			return dragVertTrack();
		}
		String previousKey = this.selectedKey;
		if (item != null) {
			setLabel(item, true);
		}
		return previousKey != this.selectedKey ? true : handled;
	}

	@Override
	public final boolean hasOptions() {
		Map options = this.options;
		return options != null && options.size() > 0;
	}

	public final boolean matchesNextColumn(TableCell cell, int index, int column) {
		return cellMatches(nextColumn(column), cell, index);
	}

	public final ReportLevel previousRow(int row) {
		if (row > 0) {
			return (ReportLevel) data.rows.get(row - 1);
		}
		return null;
	}

	public final boolean resetSelectionIndices() {
		// Only the start row decides whether a selection exists. Returns true when one was
		// cleared.
		if (selectionStartRow != -1) {
			selectionEndColumn = -1;
			selectionEndRow = -1;
			selectionStartColumn = -1;
			selectionStartRow = -1;
			return true;
		}
		return false;
	}
}
