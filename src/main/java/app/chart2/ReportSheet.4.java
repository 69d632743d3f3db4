package app.chart2;
import com.selsavan.charting.json.JSONException;

import app.chart.ChartJsonParser;
import app.data.ChartData;
import app.data.SortKey;
import app.json.JsonArray2;
import app.map.ChartStrings;
import render.Color2;
import render.Stroke;
import render.TextSize;
import render.TextStyle2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReportSheet extends ChartContext {
	public static final Color2 accentColor = new Color2("CC2C1C");
	public static final int ALIGN_LEFT = 1;
	public static final int NO_VALUE = -1;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_TOP = 3;
	public static final int ALIGN_CENTER = 4;
	public static final int ALIGN_JUSTIFY = 5;

	public int attrTotalRow = 6;
	public int attrSubtotalHeaderRows = 0;
	public int attrSubtotalRows = 0;
	public Color2 altRowKey;
	public Color2 gridPaint;
	public Color2 altPaint;
	public Stroke hoverPaint;
	public Stroke cellFont;
	public Color2 formatKey;
	public Stroke borderStroke;
	public Stroke axisStroke;
	public Stroke axisStroke2;
	public Stroke cornerStyle;
	public double cellWidth = 4.0;
	public double cellHeight = 3.0;
	public double labelFontSize;

	public int selectedRow = -1;
	public int activeIndex = -1;
	public int hitRowEnd = -1;
	public int dragIndex = -1;

	public int columnCount2;
	public int columnCount;

	public boolean allGroupNames;

	public TextSize viewport;

	public int maxPages = 5;
	public Color2 axisColorB;
	public double baseSize = 13.0;
	public double barWidth;
	public int scrollX = 0;
	public int scrollY = 0;
	public RowList data;
	public ArrayList sortColumns;
	public boolean clampNegatives;
	public boolean hasChanged;
	public boolean bold;
	public boolean groupingEnabled;
	public boolean frozenRows;
	public boolean showLabels = true;
	public boolean collapsed2;
	public boolean compact;
	public boolean autoSize;
	public int lastPageRow = -1;
	public String label4;
	public String iconName;
	public ReportCell selectedCell;
	public boolean hasFilter;
	public double barHeight = 5.0;
	public double heightCell;
	public double endX;
	public double labelWidth;
	public double barWidth2;
	public double barHeight2;
	public double labelHeight;
	public double heightHeader;
	public int columnWidth;
	public int bottomPadding;
	public int footerGap;
	public int colGap;
	public Color2 borderColor;
	public Stroke gridLinePaint;
	public double bottomInset;
	public double legendGap;
	public double bottomMargin;
	public String labelText2;
	public String headerText;
	public int chartType = ALIGN_LEFT;
	public String colorSetting;
	public String colorSetting2;
	public double barWidthSetting;
	public boolean clampOnAxis;
	public ArrayList filters;
	public int colorIndex;
	public Color2 baseStyle;
	public boolean collapseSingle;
	public Color2 currentColor = BORDER_COLOR;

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
		RowList rLevels = this.data;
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
		this.columnCount = data.getColumnCount();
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
					RowList rowList = this.data;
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
		    RowList data = this.data;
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
