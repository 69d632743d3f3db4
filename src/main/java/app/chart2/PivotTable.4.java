package app.chart2;

import app.chart.ChartJsonParser;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.data.SortKey;
import app.map.ChartStrings;
import app.map.DataUtils;
import app.map.FormatOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Rectangle;
import render.Stroke;
import render.TextSize;

public class PivotTable extends GraphView {
	
	public static final Fill defaultFont = new Fill(Color2.DIM_GREY);
	public static final Fill defaultStrokePaint = Fill.WHITE_FILL;
	public static final Color2 accentColor = new Color2("CC2C1C");
	public static final Color2 colorWhite;
	public static final Stroke DEFAULT_FONT;
	public static final Color2 bothSidesStyle;
	public static final Color2 colorAlt;
	public static final Color2 TOTAL_COLOR;
	public static final int ALIGN_CENTER;
	public static final int ALIGN_RIGHT;
	public static final int ALIGN_JUSTIFY;
	public static final int MIN_COLUMN_WIDTH;
	public static final HashMap DEFAULT_STYLES;
	
	public int columnIndex;
	public RowList data;
	public int cachedHeight;
	public Stroke applyParenthesizeNegatives;
	public Stroke defaultCellStyle;
	public boolean hasFilter;
	public Stroke gridLinePaint;
	public ChartData centerFont;
	public Stroke horzOutsideBorder;
	public ReportLevel cellValue;
	public Stroke cellStyleLeft;
	public boolean hasSelection;
	public boolean busy;
	public Stroke cellStyleEnd;
	public boolean autoSize;
	public boolean dirty;
	public Stroke cellStyleTop;
	public List cellList;
	public String activeFilterText;
	public Stroke cellStyleBottom;
	public boolean autoScroll;
	public Stroke groupStyle;
	public Color2 formatKey;
	public boolean compact;
	public Stroke groupStyleEnd;
	public int maxDepth;
	public boolean autoCollapse;
	public Stroke cellPaint;
	public double midpointValue;
	public int columnCount;
	public Stroke edgePaint;
	public boolean balancedDistribution;
	public boolean groupingEnabled;
	public Stroke leafStyle;
	public Stroke leafStyleEnd;
	public TableCell selectedCell;
	public Stroke pressedPaint;
	public double labelFontSize;
	public Stroke activePaint;
	public boolean allowWrap;
	public Stroke disabledPaint;
	public boolean applyColorRulesToTotals;
	public Stroke rowHeightStyle;
	public boolean addGroupHeaders;
	public boolean alignRight;
	public Stroke cornerStyle;
	public boolean bold;
	public Stroke cornerBorderStyle;
	public boolean indentHeaders;
	public double barWidth;
	public double heightCell;
	public double endX;
	public double heightHeader;
	public double gridWidth;
	public double heightRow;
	public String titleText;
	public double bottomInset;
	public int colorIndex;
	public Stroke separatorStroke;
	public boolean marginBottom;
	public int columnIndex2;
	public int colGap;
	public TextSize viewport;
	public int columnWidth;
	public Integer pendingIndex;
	public FormatOptions colorScheme;
	public int rowGap;
	public FormatOptions bodyModel;
	public int rowPadding;
	public ArrayList sortColumns;
	public FormatOptions borderStyle2;
	public int indentLevel;
	public ArrayList filters;
	public Color2 borderColor;
	public double baseSpacing;
	public boolean showPeriods;
	public double totalSpacing;
	public String selectionKey;
	public double groupSpacing;
	public double headerSpacing;
	public Color2 altRowKey;
	public double columnSpacing;
	public Color2 gridColor;
	public double bottomPadding;
	public double footerSpacing;
	public Fill axisMeta;
	public double footerGap;
	public final HashMap colorMap = new HashMap<>();
	public double baseSize = 13.0;
	public boolean showLabels = true;
	public boolean showRowTotals = true;
	public boolean showColumnTotals = true;
	public int maxVisibleRows = 64;
	public double headerMargin = 5.0;
	public double cellMargin = 4.0;
	public double barHeight = 3.0;
	public Stroke defaultStyle = PivotTable.DEFAULT_FONT;
	public int scrollX = 0;
	public int scrollY = 0;
	public int selectedRow = -1;
	public int selectedColumn = -1;
	public int hitRowEnd = -1;
	public int dragIndex = -1;
	public int activeIndex = -1;
	public int computeCollapsedKey = -1;
	public int selectionEnd = -1;
	public int maxPages = 5;
	public Color2 backgroundColor = new Color2("#4b87b0");

	@Override
	public void setDataset(ChartData dataset) {
		boolean newDataset;
		List rows;
		ChartData varianceBase;
		ChartData process;
		DataColumn row0;
		Cell labelCell;
		Cell cell;
		ChartData previous;
		busy = false;
		ResourceText.pendingRedraws -= 1.0;
		System.currentTimeMillis();
		// Only the first 256 columns are kept; all rows stay.
		if (dataset != null && dataset.getColumnCount() > 256) {
			dataset = dataset.subset(dataset.getRowCount(), 256);
		}
		dataModel = dataset;
		if (dataset != null && "period-over-period".equals(dataset.viewType)) {
			rows = dataset.rows;
			if (rows == null || rows.size() <= 0) {
				process = dataset;
			} else {
				// hasPeriodData reads dataModel, so dataModel must already point at the new
				// dataset at this point.
				if (hasPeriodData() && ChartJsonParser.showsVariance(options)) {
					varianceBase = buildVarianceDataset(dataset);
				} else {
					varianceBase = dataset;
				}
				process = varianceBase.clone();
				// Prepend a column holding each row's label
				DataColumn row = varianceBase.getRow(0);
				row0 = new DataColumn();
				row0.name = row.title;
				row0.dataType = row.dataType;
				row0.settings = row.settings;
				process.columns.add(0, row0);
				int row1 = 0;
				while (row1 < varianceBase.rows.size()) {
					DataColumn row2 = process.getRow(row1);
					if (row2 != null) {
						labelCell = new Cell(row2.getLabel(), row2.dataType);
						row0.putCell(labelCell, false, row1);
						// Shift existing cells one place to the right
						int i2 = row2.cells.size() + 10;
						while (i2 >= 0) {
							cell = row2.getCell(i2);
							if (cell != null) {
								row2.putCell(cell, true, i2 + 1);
							}
							i2 += -1;
						}
						row2.putCell(labelCell, true, 0);
					}
					row1++;
				}
				ChartData.assignRowIndexes(process.columns);
				ChartData.assignItemIndexes(process.columns);
			}
			dataModel = process;
			// centerFont holds the dataset as passed in, before the label column is added, and is
			// set only the first time.
			if (centerFont == null) {
				centerFont = dataset;
			}
			newDataset = false;
		} else {
			newDataset = false;
			// A locked dataset with the same dataKey and no rows keeps the current one. Column
			// flags are copied onto it and the scroll position is left alone.
			if (centerFont != dataset && dataset != null && dataset.locked) {
				if (centerFont == null || !centerFont.dataKey.equals(dataset.dataKey) || dataset.getRowCount() != 0) {
					selectionKey = null;
					previous = centerFont;
					if (previous != null) {
						previous.release();
					}
					newDataset = true;
				} else {
					selectionKey = null;
					centerFont.copyColumnFlags(dataset);
					dataset = centerFont;
					dataModel = dataset;
				}
			}
			// Any other change of dataset releases the previous one and marks the new one as new,
			// which resets scrolling at the end.
			previous = centerFont;
			if (previous != dataset) {
				selectionKey = null;
				if (previous != null) {
					previous.release();
				}
				newDataset = true;
			}
			centerFont = dataset;
		}
		autoCollapse = false;
		if (dataset != null && dataset.hidden) {
			autoCollapse = true;
		}
		// The old grid's frames, queued items and cached level are dropped along with it.
		if (data != null) {
			data.release();
			pendingFrames.clear();
			cachedFrames.clear();
			queuedItems.clear();
			cellValue = null;
			dirty = false;
		}
		data = null;
		// With nothing to show, data stays null and the view is hidden.
		if (dataset == null || dataset.visibleCount == 0 || dataset.visibleColumnCount == 0) {
			showNoDataMessage();
			visible = false;
			return;
		}
		cancelLoad();
		RowList grid = new RowList(dataset, this, true);
		data = grid;
		cancelLoad();
		updateSortState();
		// Forces the next refreshLayout to run even if the scroll position is unchanged.
		hasFilter = true;
		visible = true;
		if (newDataset) {
			scrollLeft = 0;
			scrollTop = 0;
		}
	}

	/**
	 * Walks from startDepth down to 0 and stops at the first depth whose row group is non-empty.
	 * Filters matching that group are removed from filters. With filters null or empty, nothing
	 * changes.
	 */
	public final void pruneFilters(int startDepth, List totalCellCells) {
		String key;
		List existing;
		boolean found;
		found = false;
		int i = startDepth;
		while (i > -1 && !found) {
			ArrayList foundFilter = buildRowGroup(i, totalCellCells);
			if (foundFilter.size() > 0) {
				List filters2 = this.filters;
				if (filters2 != null && filters2.size() != 0 && foundFilter.size() != 0) {
					HashMap tempFilters = new HashMap();
					Iterator it = filters2.iterator();
					while (it.hasNext()) {
						List filter = (List) it.next();
						tempFilters.put(ChartStrings.filterListJson(filter), filter);
					}
					// Drop every filter matched by the group, also where EQUALS was stored as IN
					Iterator it2 = foundFilter.iterator();
					while (it2.hasNext()) {
						List foundFilter2 = (List) it2.next();
						key = ChartStrings.filterListJson(foundFilter2);
						existing = (List) tempFilters.get(key);
						if (existing == null && key.contains("\"operand\":\"EQUALS\"")) {
							key = key.replace("\"operand\":\"EQUALS\"", "\"operand\":\"IN\"");
							existing = (List) tempFilters.get(key);
						}
						if (existing != null) {
							tempFilters.remove(key);
						}
					}
					// The remaining filters are re-added in hash order, so their previous order is
					// not kept. Filters with the same JSON text end up as one.
					filters2.clear();
					filters2.addAll(tempFilters.values());
				}
				found = true;
			}
			i += -1;
		}
	}

	/**
	 * A key with a null dataType matches any operand. range must equal displayName, or both must
	 * be null. The first match in sortColumns is returned; null is returned when none match or the
	 * list is empty.
	 */
	public SortKey findFilter(String columnName, String operand, String range) {
		ArrayList arrayList = this.sortColumns;
		if (arrayList == null || arrayList.size() <= 0) {
			return null;
		}
		Iterator it = this.sortColumns.iterator();
		while (it.hasNext()) {
			SortKey sortKey = (SortKey) it.next();
			if (sortKey.columnName.equals(columnName)) {
				if (sortKey.dataType == null || sortKey.dataType.equals(operand)) {
					if (range != null && range.equals(sortKey.displayName)) {
						return sortKey;
					}
					if (range == null && sortKey.displayName == null) {
						return sortKey;
					}
				}
			}
		}
		return null;
	}

	/**
	 * True only with a non-empty activeFilterText and no earlier row left once excluded rows are
	 * skipped.
	 */
	public final boolean hasActiveFilter(ReportLevel rowLevel) {
		if (rowLevel == null || this.activeFilterText == null || this.activeFilterText.length() <= 0) {
			return false;
		}
		int rowIndex = rowLevel.depth;
		ReportLevel r2 = getPreviousRow(rowIndex);
		while (r2 != null && r2.excluded) {
			rowIndex += -1;
			r2 = getPreviousRow(rowIndex);
		}
		return r2 == null;
	}

	@Override
	public void reset() {
		super.reset();
		// colorScheme is fully set up (no forced decimals, precision 0) before bodyModel is built
		// from it. bodyModel then also turns off thousands separators.
		this.colorScheme = null;
		FormatOptions format = new FormatOptions(numberFormatter);
		this.colorScheme = format;
		format.setAlwaysShowDecimals(false);
		this.colorScheme.setPrecision(0);
		this.bodyModel = new FormatOptions(this.colorScheme);
		this.bodyModel.setUseThousandsSeparator(false);
		this.activeIndex = -1;
		this.dragIndex = -1;
		this.hitRowEnd = -1;
		this.selectedColumn = -1;
		this.scrollX = 0;
		this.scrollY = 0;
		this.selectionEnd = -1;
		this.computeCollapsedKey = -1;
		this.hasSelection = false;
		this.autoSize = false;
		this.maxPages = 5;
		this.autoScroll = false;
		this.formatKey = null;
		this.maxDepth = 0;
		this.midpointValue = 0.0;
		this.balancedDistribution = false;
		this.hasFilter = true;
		this.marginBottom = false;
		this.backgroundColor = new Color2("#4b87b0");
	}

	/**
	 * selectionEnd, computeCollapsedKey, columnIndex and cachedHeight hold scrollTop, scrollLeft,
	 * scrollY and scrollX from the last layout. Setting hasFilter forces a new pass even when none
	 * of them moved.
	 */
	public final void refreshLayout() {
		RowList rowList = data;
		if (rowList == null) {
			return;
		}
		// Nothing changed since the last layout
		if (!this.hasFilter && this.selectionEnd == this.scrollTop && this.computeCollapsedKey == this.scrollLeft && this.columnIndex == this.scrollY && this.cachedHeight == this.scrollX) {
			return;
		}
		rowList.update(this.columnCount, this.scrollTop, this.scrollY, this.canvas);
		int startx = this.scrollY;
		int starty = this.scrollX;
		updateLayout();
		// updateLayout can move scrollY or scrollX. In that case the grid is updated and laid out
		// once more against the new values, with data.flag cleared first when allowWrap is set.
		if (this.scrollY != startx || this.scrollX != starty) {
			if (this.allowWrap) {
				data.flag = false;
			}
			data.update(this.columnCount, this.scrollTop, this.scrollY, this.canvas);
			updateLayout();
		}
		TextSize textSize = this.viewport;
		if (textSize != null) {
			double size = data.size;
			if (size > 0.0) {
				textSize.extent = size;
			}
		}
		clampHorzOffset();
		clampVertOffset();
		this.selectionEnd = this.scrollTop;
		this.computeCollapsedKey = this.scrollLeft;
		this.columnIndex = this.scrollY;
		this.cachedHeight = this.scrollX;
		this.hasFilter = false;
	}

	public boolean isRootRow(ReportLevel r) {
		if (r == null) {
			return false;
		}
		if (r.depth != 0 || !groupingEnabled) {
			return false;
		}
		return true;
	}

	public void layoutAll() {
		if (this.busy) {
			return;
		}
		try {
			int left = this.scrollLeft;
			int top = this.scrollTop;
			resetState();
			resetAll();
			removeUnknownItems();
			loadSortOrder();
			applyAllOptions();
			applyDefaultSizes();
			updateHoverLabels();
			applySortAndRefresh();
			applyDisplayTypes();
			refreshSelectedItem();
			applyFilters(dataModel);
			applyNegatives();
			applyShowTotals();
			applyZoomLevel();
			int selectedIndex = this.indentLevel;
			if (selectedIndex != 0 && data != null) {
				// A stored indentLevel past the last row is clamped to count - 1 before it becomes
				// the focus index.
				if (selectedIndex > data.count() - 1) {
					this.indentLevel = data.count() - 1;
				}
				data.focusIndex = this.indentLevel;
			}
			applyStyleMap();
			if (dataModel == null) {
				return;
			}
			updateNumericColumns();
			applySelectedIndex();
			applyHiddenIndices();
			updateCounts();
			updateScales();
			applyColors();
			applyCellStyles();
			refreshSelectedMarks();
			applyAggregationLabels();
			buildRows();
			refreshRows();
			applyColumnFilter();
			recalculateSeries();
			collapseAllGroups();
			collapseFilters();
			int rowIndex = 0;
			if (this.groupingEnabled && data != null && data.count() > 0) {
				ReportLevel firstRow = (ReportLevel) data.rootLevels.get(0);
				if (firstRow != null) {
					List list = this.filters;
					// The first root row shows its separator only when no filters are set.
					if (list != null && list.size() > 0) {
						firstRow.showSeparator = false;
					} else {
						firstRow.showSeparator = true;
					}
				}
			}
			buildTotalRow();
			selectFirstCell();
			if (data != null) {
				data.setHighlight(highlight);
			}
			applyDefaultRows();
			List cellList2 = this.cellList;
			if (cellList2 != null && cellList2.size() != 0 && data != null) {
				data.applyList(this.cellList, this.applyColorRulesToTotals, this.alignRight);
			}
			refreshSubtotals();
			clampNegativeValues();
			assignColors();
			updateCellStates();
			hasFilter = true;
			visible = false;
			// Layout runs with scroll at zero; the saved position is put back afterwards.
			scrollLeft = 0;
			scrollTop = 0;
			this.viewport = data.layout(this.scrollTop + ResourceText.headerOffset(), this.columnCount, this.canvas);
			visible = false;
			// busy stays true after a completed layout and is cleared only in setDataset, so later
			// calls return at once until a new dataset is set. An exception before this line
			// leaves it false, so the next call runs again.
			busy = true;
			scrollLeft = left;
			scrollTop = top;
			restoreScrollPosition();
			int targetIndex = this.selectedRow;
			if (targetIndex != -1) {
				// Scroll to the pending row by summing the heights above it
				double sum = 0.0;
				if (data != null && data.levels != null) {
					int total = data.totalCount();
					// rowIndex is still 0 here. The loop stops at totalCount even if the target
					// lies beyond it. For example, heights 20, 20 and 30 above row 3 give
					// scrollTop 70.
					for (; rowIndex < targetIndex && rowIndex < total; rowIndex++) {
						ReportLevel r = (ReportLevel) data.levels.get(rowIndex);
						sum = (r != null ? r.getHeight() : defaultRowHeight()) + sum;
					}
				}
				scrollTop = (int) sum;
				clampVertOffset();
				// Cleared so the jump happens only once.
				this.selectedRow = -1;
			}
		} catch (Exception se) {
			this.canvas.log(DataUtils.stackTraceToString(se));
		}
	}

	@Override
	public final void setFrame(Rectangle frame) {
		super.setFrame(frame);
		this.compact = false;
		// Frames narrower than 300 switch to compact mode.
		if (frame.width < 300.0) {
			this.compact = true;
		}
		ResourceText.pendingRedraws -= 1.0;
	}

	public final void clearRowCache() {
		// Each inner list is emptied before the outer one is dropped, so any other holder of those
		// lists sees them empty.
		List list = this.filters;
		if (list != null && list.size() > 0) {
			Iterator it = this.filters.iterator();
			while (it.hasNext()) {
				List elem = (List) it.next();
				if (elem != null) {
					elem.clear();
				}
			}
			this.filters.clear();
		}
		this.filters = null;
	}

	public final boolean hasPeriodData() {
		ChartData chartData = this.dataModel;
		return chartData != null && chartData.selectable;
	}

	@Override
	public void setLabel(DrawItem item, boolean click) {
		if (resources.isInteractive() && click) {
			String content = this.columnRangeSpec;
			// A click is ignored while columnRangeSpec already holds a link.
			if (content != null && content.startsWith("{\"link\":")) {
				return;
			}
			String current = getOption("table_filters");
			this.columnRangeSpec = null;
			Object elem = item.tag;
			if (elem instanceof TableCell) {
				this.columnRangeSpec = ((TableCell) elem).buildLinkText(this);
				String str = this.columnRangeSpec;
				if (str != null && str.length() > 0) {
					// Only the text from the first "[" to the last "]" is stored; for {"f":[a,b]}
					// that is [a,b].
					int start = this.columnRangeSpec.indexOf("[");
					int end = this.columnRangeSpec.lastIndexOf("]");
					if (start >= 0 && end > 0) {
						String content2 = this.columnRangeSpec.substring(start, end + 1);
						this.options.put("table_filters", content2);
						// Same filter chosen again: clear it
						if (current != null && current.equals(content2)) {
							clearCellFilter(((TableCell) item.tag).dataCell.displayInfo);
							this.columnRangeSpec = "none";
						}
					}
				} else {
					this.columnRangeSpec = "none";
				}
			}
			String str2 = this.columnRangeSpec;
			// With no link text, or "none", table_filters is removed. Filters are applied again
			// either way.
			if (str2 == null || "none".equals(str2)) {
				this.options.remove("table_filters");
			}
			applyFilters(this.dataModel);
			return;
		}
		// Outside an interactive click, only the link text is recomputed. Options and filters are
		// left as they are.
		this.columnRangeSpec = null;
		Object elem2 = item.tag;
		if (elem2 instanceof TableCell) {
			this.columnRangeSpec = ((TableCell) elem2).buildLinkText(this);
		}
	}

	public final void applyDefaultSizes() {
		// Any size not set to a positive value falls back to baseSize, which is 13.0 unless
		// changed.
		if (this.barWidth <= 0.0d) {
			this.barWidth = this.baseSize;
		}
		if (this.endX <= 0.0d) {
			this.endX = this.baseSize;
		}
		if (this.heightCell <= 0.0d) {
			this.heightCell = this.baseSize;
		}
		if (this.heightHeader <= 0.0d) {
			this.heightHeader = this.baseSize;
		}
		if (this.gridWidth <= 0.0d) {
			this.gridWidth = this.baseSize;
		}
		if (this.bottomInset <= 0.0d) {
			this.bottomInset = this.baseSize;
		}
		if (this.heightRow <= 0.0d) {
			this.heightRow = this.baseSize;
		}
	}

	/**
	 * Grand totals use totalSpacing, and headers use headerSpacing, plus columnIndex2 when
	 * indentHeaders is set. Subtotals use footerGap. Leaves use bottomPadding, plus colorIndex
	 * when grouping is on and bold is off. Other group rows keep barHeight. level must not be
	 * null.
	 */
	public final double rowSpacing(ReportLevel level) {
		double space = this.barHeight;
		if (level.isGrandTotal) {
			space = this.totalSpacing;
		} else if (level.isHeader) {
			space = this.headerSpacing;
			if (!this.indentHeaders) {
				return space;
			}
			space += (double) this.columnIndex2;
		} else if (!level.isLeaf()) {
			if (level.isSubtotal) {
				space = this.footerGap;
			}
		} else {
			space = this.bottomPadding;
			if (this.groupingEnabled && !this.bold) {
				space += (double) this.colorIndex;
			}
		}
		return space;
	}

	public final void updateCellStates() {
		if (data != null && data.levels != null) {
			if (data.levels.size() <= 0) {
				return;
			}
			Iterator it = data.levels.iterator();
			while (it.hasNext()) {
				ReportLevel rl = (ReportLevel) it.next();
				data.owner.cancelLoad();
				// Cells in grand total rows or grand total columns get no text here.
				if (rl != null && !rl.isGrandTotal) {
					if (rl.cells != null && rl.cells.size() > 0) {
						Iterator it2 = rl.cells.values().iterator();
						while (it2.hasNext()) {
							Object obj = it2.next();
							TableCell cell = (TableCell) obj;
							ReportLevel col = cell.column;
							if (col == null || !col.isGrandTotal) {
								cell.ensureText();
							}
						}
					}
				}
			}
		}
	}
	
	public void collapseEmptyRows() {
		ReportLevel r4;
		ReportLevel grouped;
		int rowNum;
		int depth;
		int groupNum;
		boolean sub;
		
		String displayText;
		TableCell cel;
		// Every branch writes an offset of 0. displayText and sub carry the previous row's label
		// and subtotal state into the next row.
		if (this.groupingEnabled) {
			Iterator subTotal2 = data.levels.iterator();
			sub = false;
			displayText = null;
			while (subTotal2.hasNext()) {
				r4 = (ReportLevel) subTotal2.next();
				if (r4 != null) {
					r4.offset = 0;
					if (!r4.excluded && !r4.isGrandTotal && !r4.isHeader) {
						TableCell cel2 = r4.getCell(0);
						if (r4.isSubtotal) {
							r4.setOffset(0);
							displayText = cel2.getDisplayText();
							sub = true;
						} else {
							depth = r4.depth;
							groupNum = r4.groupIndex;
							rowNum = r4.rowIndex;
							if (groupNum >= 0) {
								r4.setOffset(0);
								if (this.bold) {
									displayText = cel2.getDisplayText();
								} else {
									displayText = null;
								}
								sub = false;
							} else if (rowNum >= 0) {
								if (this.bold || !this.addGroupHeaders) {
									r4.setOffset(0);
								} else if (sub) {
									r4.setOffset(0);
								}
								sub = false;
								displayText = null;
							} else if (displayText == null) {
								displayText = cel2.getDisplayText();
								if (this.bold) {
									grouped = getPreviousRow(depth);
									cel = cel2;
									if (!matchesCellAt(grouped, cel, 0)) {
										r4.setOffset(0);
										displayText = null;
									}
								} else {
									r4.setOffset(0);
									grouped = getNextColumn(depth);
									cel = cel2;
									if (!matchesCellAt(grouped, cel, 0)) {
										displayText = null;
									}
								}
							} else {
								cel = cel2;
								ReportLevel grandTotal = getPreviousRow(depth);
								if (!matchesCellAt(grandTotal, cel, 0)) {
									r4.setOffset(0);
									displayText = null;
								}
							}
						}
					}
				}
			}
			return;
		}
		Iterator rfr = data.levels.iterator();
		while (rfr.hasNext()) {
			r4 = (ReportLevel) rfr.next();
			if (r4 != null) {
				r4.setOffset(0);
			}
		}
	}

	/**
	 * Each row kind takes its own set of strokes. Column 0 and the last column get the outer
	 * style. When focusIndex is above 0, the focus column loses its left border and the column
	 * before it takes the inner right style.
	 */
	public CellBorders buildCellStyle(TableCell cell) {
		Stroke bottom;
		Stroke left;
		Stroke right;
		Stroke top;
		bottom = this.gridLinePaint;
		top = null;
		left = null;
		right = this.applyParenthesizeNegatives;
		ReportLevel row = cell.row;
		int col = cell.column.depth;
		int y = row.depth;
		if (row.isGrandTotal) {
			right = this.cellStyleLeft;
			if (col == 0) {
				left = this.cellStyleEnd;
			} else {
				left = null;
			}
			if (col == data.count() - 1) {
				right = this.cellStyleEnd;
			}
			RowList rowList = data;
			int focus2 = rowList.focusIndex;
			if (focus2 > 0) {
				if (col == focus2) {
					left = null;
				} else if (col == focus2 - 1) {
					right = this.cellStyleLeft;
				}
			}
			if (y == 0) {
				top = this.cellStyleTop;
			}
			int grandTotal = y + 1;
			// The grand total row just before lastIndex takes the bottom style.
			if (grandTotal == rowList.lastIndex) {
				bottom = this.cellStyleBottom;
			}
		} else if (row.isHeader) {
			right = this.groupStyle;
			if (col == 0) {
				left = this.groupStyleEnd;
			} else {
				left = null;
			}
			if (col == data.count() - 1) {
				right = this.groupStyleEnd;
			}
			RowList rowList2 = data;
			int focus3 = rowList2.focusIndex;
			if (focus3 > 0) {
				if (col == focus3) {
					left = null;
				} else if (col == focus3 - 1) {
					right = this.groupStyle;
				}
			}
			top = this.cellPaint;
			bottom = this.edgePaint;
			ReportLevel header = getPreviousRow(y);
			if (header != null && header.isGrandTotal) {
				top = null;
			}
		} else if (!row.isSubtotal) {
			if (!row.isLeaf()) {
				if (col == 0) {
					left = this.defaultCellStyle;
				} else {
					left = null;
				}
				if (col == data.count() - 1) {
					right = this.defaultCellStyle;
				}
				RowList rowList3 = data;
				int focus4 = rowList3.focusIndex;
				if (focus4 > 0) {
					if (col == focus4) {
						left = null;
					} else if (col == focus4 - 1) {
						right = this.applyParenthesizeNegatives;
					}
				}
				if (row.depth == 0) {
					top = this.gridLinePaint;
				}
				ReportLevel pivot = getPreviousRow(y);
				if (pivot != null && needsCustomRender(pivot)) {
					top = null;
				}
				ReportLevel pivot2 = getNextColumn(y);
				if (pivot2 != null && needsCustomRender(pivot2)) {
					bottom = null;
				}
				// A group row with no following row gets the outer bottom border, overriding the
				// one chosen above.
				if (getNextColumn(y) == null) {
					bottom = this.horzOutsideBorder;
				}
			} else {
				right = this.leafStyle;
				if (col == 0) {
					left = this.leafStyleEnd;
				} else {
					left = null;
				}
				if (col == data.count() - 1) {
					right = this.leafStyleEnd;
				}
				RowList rowList4 = data;
				int focus5 = rowList4.focusIndex;
				if (focus5 > 0) {
					if (col == focus5) {
						left = null;
					} else if (col == focus5 - 1) {
						right = this.leafStyle;
					}
				}
				top = this.pressedPaint;
				bottom = this.activePaint;
				// Skip excluded rows when looking at the neighbours
				int prevIndex = y;
				ReportLevel len = getPreviousRow(prevIndex);
				while (len != null) {
					if (!len.excluded) {
						break;
					}
					prevIndex--;
					len = getPreviousRow(prevIndex);
				}
				// The top border is dropped next to a total, subtotal or header row.
				if (len != null && (len.isGrandTotal || len.isSubtotal || len.isHeader)) {
					top = null;
				}
				ReportLevel len2 = getNextColumn(y);
				while (len2 != null) {
					if (!len2.excluded) {
						break;
					}
					// y is moved here only to walk forward; it is not read after this loop.
					y++;
					len2 = getNextColumn(y);
				}
				if (len2 != null && (len2.isGrandTotal || len2.isSubtotal || len2.isHeader)) {
					bottom = null;
				}
			}
		} else {
			right = this.disabledPaint;
			if (col == 0) {
				left = this.rowHeightStyle;
			} else {
				left = null;
			}
			if (col == data.count() - 1) {
				right = this.rowHeightStyle;
			}
			int currentFocusIndex = data.focusIndex;
			if (currentFocusIndex > 0) {
				if (col == currentFocusIndex) {
					left = null;
				} else if (col == currentFocusIndex - 1) {
					right = this.disabledPaint;
				}
			}
			top = this.cornerStyle;
			bottom = this.cornerBorderStyle;
			ReportLevel next = getPreviousRow(y);
			if (next != null && (next.isGrandTotal || next.isHeader)) {
				top = null;
			}
			ReportLevel next2 = getNextColumn(y);
			if (next2 != null && (next2.isGrandTotal || next2.isHeader)) {
				bottom = null;
			}
		}
		return new CellBorders(top, left, bottom, right);
	}

}
