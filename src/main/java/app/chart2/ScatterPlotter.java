/*
 * Turns chart cells into marker shapes on bar rectangles, with behaviour chosen by mode. Mode 0
 * has its own paths; other modes mostly defer to BarChartRenderer, and mode 1 also halves bars in
 * adjustBarPosition. In mode 0, onDataChanged turns each visible row into a series column, keeps
 * the result in shadowData and on chart.dataModel, and refresh later puts the source data back and
 * clears shadowData. onLayoutReady builds a ShapeAnnotation for each plottable cell and adds one
 * ListHolder layer per series to host.overlays. In mode 0, getMinSize measures how far bars reach
 * past the primary axis ends, and getMaxSize returns half a bar width per side.
 */
package app.chart2;

import app.chart3.ChartAxis;
import app.chart3.LogAxis;
import app.chart3.NumericAxis;
import app.chart3.TimeAxis;
import app.data.Cell;
import app.data.ChartData;
import app.data.ColumnSettings;
import app.data.DataColumn;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import render.Fill;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import render.TextSize;

public final class ScatterPlotter extends BarChartRenderer {

	/**
	 * 0 selects the scatter branch in each override. Any other value takes the default branches,
	 * and 1 also splits bars in adjustBarPosition.
	 */
	public final int mode;


	public ScatterPlotter(int mode) {
		super();
		this.mode = mode;
	}


	@Override
	public final void onDataChanged(ChartData data) {
		switch (mode) {
			case 0: {
				// With null data the earlier shadowData is kept and is still passed to the
				// superclass below.
				if (data != null) {
					data.showAllRows();
					this.data = data;
					// previousData holds the pivot from the last call so it can be disposed once
					// the new one exists.
					ChartData previousData = shadowData;


					ArrayList series = new ArrayList();
					HashMap<String,DataColumn> seriesMap = new HashMap();
					// The label column takes only the first source column's name, type and
					// metadata, plus a new ColumnSettings built from its settings. It becomes the
					// single header of the pivoted data.
					DataColumn labelColumn = new DataColumn(data.getColumn(0).getDisplayName(), data.getColumn(0).dataType);
					if (data.getColumn(0).settings != null) labelColumn.settings = new ColumnSettings(data.getColumn(0).settings);
					labelColumn.metadata = data.getColumn(0).metadata;


					// extract all data series from rows
					DataColumn row = data.firstVisibleRow();
					// Each visible row becomes a series keyed by display name. A later row with a
					// name already seen has its cells merged into that series through copyCells,
					// so rows named A, B, A give two series, A and B.
					while (row != null) {
						DataColumn xSeries = seriesMap.get(row.getDisplayName());
						if (xSeries != null) {
							xSeries.copyCells(row,true,true,false);
						}
						else {
							xSeries = new DataColumn(row, true);
							// A zero row timestamp leaves whatever the DataColumn constructor set.
							if (row.timestamp != 0) xSeries.timestamp = row.timestamp;
							series.add(xSeries);
							seriesMap.put(row.getDisplayName(), xSeries);
						}
						row = data.nextVisibleRow(row);
					}


					ArrayList header = new ArrayList(1);
					header.add(labelColumn);

					// Points each non-null cell of every series at the label column through
					// displayInfo. Cells are fetched by integer keys 0 to size-1, so only entries
					// stored under those keys are visited.
					for (DataColumn column : (ArrayList<DataColumn>) series) {
						Map rows = column.cells;
						int i = 0;
						while (i < rows.size()) {
							Cell cell = (Cell)rows.get(i);
							if (cell != null) {
								cell.displayInfo = labelColumn;
							}
							i++;
						}
					}


					ChartData scatterData = new ChartData(data.dataKey, data.source, data.viewType, series, header, null);
					scatterData.extras = data.extras;
					scatterData.hidden = data.hidden;
					scatterData.stepSize = data.stepSize;
					scatterData.sortable = data.sortable;
					scatterData.filterGroup = data.filterGroup;
					// The old pivot is disposed only if it is not the new source, not the new
					// pivot and not the host's current model, so a model still in use is never
					// freed here.
					if (previousData != null && previousData != data && previousData != scatterData && previousData != host.dataModel) previousData.dispose();
					shadowData = scatterData;
					chart.dataModel = scatterData;
				}


				// The superclass always receives the pivoted model, never the raw data.
				super.onDataChanged(shadowData);
				break;
			}

			default: {
				super.onDataChanged(data);
				break;
			}
		}
	}


	@Override
	public final void render() {
		switch (mode) {
			case 0: {
				// Before the superclass renders, data labels are unhidden and host text
				// placeholders are rewritten in pairs: series name with category name, and x value
				// with value.
				if (host.dataLabels != null) host.dataLabels.hidden = false;
				host.replaceTextPlaceholder("%_SERIES_NAME", "%_CATEGORY_NAME");
				host.replaceTextPlaceholder("%_XVALUE", "%_VALUE");
				super.render();
				break;
			}
			default: {
				super.render();
				break;
			}
		}
	}


	@Override
	public final void refresh() {
		switch (mode) {
			case 0: {
				// Undoes the pivot. Clearing shadowData means the next onDataChanged has no
				// previous pivot to dispose.
				if (data != null) {
					data.showAllRows();
					chart.dataModel = data;
				}
				shadowData = null;
				break;
			}

			default: {
				super.refresh();
				break;
			}
		}
	}


	@Override
	public final TextSize getMinSize() {
		switch (mode) {
			case 0: {
				// leftOut and rightOut hold how far bars reach past the primary axis start and
				// end, in axis coordinates. They stay 0 unless the chart is flipped.
				double leftOut = 0.0d;
				double rightOut = 0.0d;

				if (chart.flipped) {
					ChartAxis axis = chart.getPrimaryItem();
					// Without a numeric primary axis no overhang can be measured, so a zero size
					// is returned.
					if (axis == null || !(axis instanceof NumericAxis)) return new TextSize(0.0d, 0.0d);
					NumericAxis pri = (NumericAxis)axis;
					double unitSize = computeBarWidth(host.dataModel.visibleCount);
					double minVal = pri.tickMin;
					double maxVal = pri.tickMax;
					double startPos = pri.getCoordinate(minVal);
					double endPos = pri.getCoordinate(maxVal);


					DataColumn row = host.dataModel.firstVisibleRow();
					while (row != null) {
						for (Cell cell : (Collection<Cell>) row.cells.values()) {
							if (cell == null) continue;
							// Cells outside the tick range are skipped, because only values inside
							// it are measured against the axis ends.
							if (cell.getComputedValue() < minVal || cell.getComputedValue() > maxVal) continue;
							double pos = pri.getCoordinate(cell.getComputedValue());

							double barSize;
							if (chart.isBarModeFirst() || chart.isBarOnlyMode()) barSize = (useDefaultLayout)? cell.getInfoRatio() * unitSize : unitSize;
							else barSize = unitSize;


							double start = pos - (barSize / 2.0d);
							// Keeps the largest overhang. For example, with startPos 0 and a bar
							// 10 wide centered at 3, start is -2, so leftOut becomes 2. The end
							// side works the same way against endPos.
							if (start < startPos - leftOut) leftOut = startPos - start;
							double end = pos + (barSize / 2.0d);
							if (end > endPos + rightOut) rightOut = end - endPos;
						}
						row = host.dataModel.nextVisibleRow(row);
					}


				}


				// Rounded up, so a fractional overhang still reserves a whole unit.
				return new TextSize(Math.ceil(leftOut), Math.ceil(rightOut));
			}

			default: {
				TextSize size = super.getMinSize();
				return size;
			}
		}
	}


	@Override
	public final TextSize getMaxSize() {
		switch (mode) {
			case 0: {
				// Half a bar width on each side, rounded: a width of 15 gives 8 and 8.
				double unitSize = computeBarWidth(host.dataModel.visibleCount);
				int maxOut = (int)Math.round(unitSize / 2.0d);
				return new TextSize(maxOut, maxOut);
			}

			default: {
				TextSize size = super.getMaxSize();
				return size;
			}
		}
	}


	@Override
	public final void onLayoutReady(ChartView2 chartView, List seriesList, ChartAxis catAxis, ChartAxis valAxis, ChartAxis valAxis2) {
		switch (mode) {
			case 0: {

				// chart is set before the null check, so it is updated even when there is no
				// series list.
				this.chart = chartView;
				if (seriesList == null) return;

				int count = seriesList.size();
				// The bar width comes from the number of series columns, the same count that sizes
				// the bar arrays.
				double unitSize = computeBarWidth(count);
				double catSize = catAxis.getSize();

				BaseRenderer[] posBars = new BaseRenderer[count];
				BaseRenderer[] negBars = new BaseRenderer[count];
				ArrayList negItems = new ArrayList();



				// iterate through each data series (labeled row)
				DataColumn entry = host.dataModel.firstVisibleColumn();
				// Each visible column of the host model can add one overlay layer. A column whose
				// chosen value axis is not numeric is passed over without a layer.
				while (entry != null) {

					BaseRenderer[] seriesBars = new BaseRenderer[count];
					ChartAxis valueAxis = valAxis;
					// Columns with enabled set plot against the secondary value axis, others
					// against the primary one.
					if (entry.enabled) valueAxis = valAxis2;

					if (valueAxis != null && valueAxis instanceof NumericAxis) {
						NumericAxis numAxis = (NumericAxis)valueAxis;
						double originPos = numAxis.getCoordinate(0);
						double valSize = numAxis.getSize();
						ArrayList items = new ArrayList();

						// iterate through source data columns
						int cc = 0;
						for (int r = 0; r < seriesList.size(); ++r) {
							DataColumn column = (DataColumn)seriesList.get(r);
							if (column == null) continue;

							// iterate through each cell of the column
							for (Cell row : (Collection<Cell>) column.cells.values()) {
								// check if cell can be plotted, i.e. not null/invalid data
								double value = getSeriesValue(row);
								// NaN from getSeriesValue marks a cell that cannot be plotted.
								if (Double.isNaN(value)) continue;
								BaseRenderer[] groupBars;
								if (value < 0.0d) groupBars = negBars;
								else groupBars = posBars;

								int uniqueId = cc;
								// On a time axis the category position comes from the column's
								// rowCount rather than its ordinal.
								if (catAxis instanceof TimeAxis) uniqueId = column.rowCount;
								double catPos = catAxis.getCoordinate(uniqueId);
								double valPos = numAxis.getCoordinate(value);
								double barWidth;
								// The per-cell width ratio applies only in a bar mode with the
								// default layout. Otherwise every marker is unitSize wide.
								if ((chart.isBarModeFirst() || chart.isBarOnlyMode()) && useDefaultLayout) barWidth = row.getInfoRatio() * unitSize;
								else barWidth = unitSize;


								BaseRenderer bar = computeBarRect(catSize, catPos, valSize, valPos, originPos, barWidth);
								groupBars[cc] = bar;
								seriesBars[cc] = bar;

								// generate the annotation object for this cell
								PlotElement svgGroup = chartView.findAnnotation(row, false);
								// Marker colours come from host named colours, with the given hex
								// strings as fallbacks. All scatter markers use the same pair.
								StrokeStyle markerStroke = new StrokeStyle(host.getColorOrDefault("CatScatterStroke", "#FF9933FD"), 1.0d);
								Fill markerFill = new Fill(host.getColorOrDefault("CatScatterFill", "#FF993380"));
								ShapeAnnotation shape = new ShapeAnnotation(this, row, bar, null, markerFill, markerStroke, -1, svgGroup);
								items.add(shape);
							}
							cc++;
						}

						ListHolder seriesLayer = new ListHolder(items, null);
						host.overlays.add(seriesLayer);
						entry = host.dataModel.nextVisibleColumn(entry);
						continue;
					}
					entry = host.dataModel.nextVisibleColumn(entry);
				}

				if (negItems.size() > 0) {
					ListHolder negLayer = new ListHolder(negItems, null);
					host.overlays.add(0, negLayer);
				}

				// Called once, after every layer has been added.
				dispatchSelection(-1, null);
				break;
			}

			default: {

				if (seriesList == null) return;
				int count = seriesList.size();
				int visibleCount = host.dataModel.visibleColumnCount;
				boolean interactive = host.host.isInteractive();
				// The name map feeds filterAndSortColumns. The index map gives each column's
				// position in seriesList, which indexes the bar and total arrays.
				HashMap<String,DataColumn> seriesMap = ChartItem.mapColumnsByName(seriesList);
				HashMap<DataColumn,Integer> seriesIndexMap = ChartItem.indexColumns(seriesList);

				List compareList;
				int limit;
				double unitSize = computeBarWidth(count);
				double catSize = catAxis.getSize();

				BaseRenderer[] posBars = new BaseRenderer[count];
				BaseRenderer[] negBars = new BaseRenderer[count];
				double[] posTotals = new double[count];
				double[] negTotals = new double[count];
				ArrayList negItems = new ArrayList();

				// limit is how many series share a category: the flagged visible columns for
				// curved lines, otherwise all visible columns.
				if (host.isCurvedLine()) limit = host.dataModel.countFlaggedVisibleColumns();
				else limit = visibleCount;



				// iterate through each data series (labeled row)
				DataColumn entry = host.dataModel.lastVisibleColumn();
				// Visible columns are walked from last to first. cc counts the columns that had a
				// value axis and is passed to adjustBarPosition as the row number.
				int cc = 0;
				while (entry != null) {

					// start new bar arrays once the split index is reached
					if (chartView.options2.enabled && cc == limit - maxItems) {
						posBars = new BaseRenderer[count];
						negBars = new BaseRenderer[count];
						posTotals = new double[count];
						negTotals = new double[count];
					}

					BaseRenderer[] seriesBars = new BaseRenderer[count];
					ChartAxis valueAxis = valAxis;
					if (entry.enabled) valueAxis = valAxis2;


					StrokeStyle stroke = null;


					if (valueAxis != null) {

						// duplicate the seriesList and compare with data series (labeled rows) to eliminate the absent/empty columns
						compareList = ChartItem.filterAndSortColumns(seriesMap, seriesList, entry);

						boolean logScale = (valueAxis instanceof LogAxis);
						double valSize = valueAxis.getSize();
						// bars are all rendered in one direction for log scale
						double originPos = (!logScale)? valueAxis.getCoordinate(0) : 0.0d;
						ArrayList items = new ArrayList();

						// fetch column colors based on row settings
						Fill seqFill = new Fill(host.getColorForPoint(entry.rowCount, entry));

						// iterate through source data columns
						for (int r = 0; r < compareList.size(); ++r) {
							DataColumn column = (DataColumn)compareList.get(r);
							if (column == null) continue;
							// colId is the column's position in seriesList, so bars of the same
							// category share one slot across series.
							int colId = seriesIndexMap.get(column);

							int uniqueId = colId;
							if (catAxis instanceof TimeAxis) uniqueId = column.rowCount;

							// look up the cell of this column in the current data series
							Cell row = host.dataModel.getCell(column.rowCount, entry.rowCount);
							// check if cell can be plotted, i.e. not null/invalid data
							double value = getSeriesValue(row);
							if (Double.isNaN(value)) continue;
							BaseRenderer[] groupBars;
							double[] groupTotals;
							// Negative and non-negative values keep separate bar and total arrays,
							// so each direction stacks on its own.
							if (value < 0.0d) {
								groupBars = negBars;
								groupTotals = negTotals;
							}
							else {
								groupBars = posBars;
								groupTotals = posTotals;
							}



							double catPos = catAxis.getCoordinate(uniqueId);
							double valPos = valueAxis.getCoordinate(value);
							// On a log axis in a bar mode, the bar ends at the running total for
							// its category and sign. For example, values 10 then 90 put the second
							// bar's end at 100.
							if (logScale && (chartView.isBarOnlyMode() || chartView.isBarModeFirst())) {
								groupTotals[colId] += value;
								valPos = valueAxis.getCoordinate(groupTotals[colId]);
							}
							double barWidth;
							if ((chartView.isBarModeFirst() || chartView.isBarOnlyMode()) && useDefaultLayout) barWidth = row.getInfoRatio() * unitSize;
							else barWidth = unitSize;


							BaseRenderer bar = computeBarRect(catSize, catPos, valSize, valPos, originPos, barWidth);

							// stack the bars on log scales in bar modes
							if (logScale && (chartView.isBarOnlyMode() || chartView.isBarModeFirst())) {
								BaseRenderer prev = groupBars[colId];
								if (prev != null) {
									// stacked positive bars
									if (value >= 0.0d) {
										// A non-negative bar is stretched to meet the previous
										// bar. Flipped charts adjust the width toward prev's left
										// or right edge, depending on isFlippedAxisSelected.
										// Upright charts set the height down to prev.top.
										if (chartView.flipped) {
											if (chartView.isFlippedAxisSelected()) bar.width = prev.left - bar.left;
											else bar.width = bar.right() - prev.right();
										}
										else bar.height = prev.top - bar.top;
									}
								}
								else {
									// A negative value with no earlier bar in its slot gets a
									// fixed length of 20. Upright, it starts at top = valSize.
									// Flipped, its right edge is set to valSize unless
									// isFlippedAxisSelected.
									if (value < 0.0d) {
										// set a default bar length when no earlier bar exists
										if (groupBars[colId] == null) {
											if (chartView.flipped) {
												bar.width = 20.0d;
												if (!chartView.isFlippedAxisSelected()) bar.setRight(valSize);
											}
											else {
												bar.height = 20.0d;
												bar.top = valSize;
											}
										}
									}
								}
							}

							Point2 offset = null;
							// When several series share a category and bars are not stacked,
							// adjustBarPosition places this bar within the category. offset
							// records the original minus the adjusted position: left edges when
							// flipped, top edges otherwise.
							if (limit > 1 && !isStacked()) {
								BaseRenderer copy = bar.copy();
								bar = adjustBarPosition(bar, limit, cc, null, entry, groupBars[colId], value);
								if (chartView.flipped) offset = new Point2(copy.left - bar.left, 0.0d);
								else offset = new Point2(0.0d, copy.top - bar.top);
							}

							// The adjusted bar is stored, so the next series in this slot receives
							// it as prev.
							groupBars[colId] = bar;
							seriesBars[colId] = bar;

							// generate the annotation object for this cell
							PlotElement svgGroup = chart.findAnnotation(row, false);
							Fill markerFill;
							// The fill comes from getStrokeOverride together with seqFill.
							// Selectable models pass the cell's header info, others pass
							// labelFor(row).
							if (host.dataModel.selectable) markerFill = host.getStrokeOverride(row, row.getHeaderInfo(), seqFill);
							else markerFill = host.getStrokeOverride(row, labelFor(row), seqFill);
							// In interactive mode, a locked column or series gets a new Fill
							// around a copy of the colour instead of the shared Fill.
							if (interactive && (entry.lockedLayout || column.lockedLayout)) markerFill = new Fill(markerFill.color.copy());
							ShapeAnnotation shape = new ShapeAnnotation(this, row, bar, offset, markerFill, null, -1, svgGroup);

							// define a border color, if set
							if (borderColor != null) {
								// The border is 1 wide unless borderThickness exceeds 1, and a
								// stroke is built for each cell and stored in shape.bounds.
								stroke = new StrokeStyle(borderColor, 1.0d);
								if (borderThickness > 1.0f) stroke.width = borderThickness;
								shape.bounds = stroke;
							}

							items.add(shape);

						}

						ListHolder seriesLayer = new ListHolder(items, null);
						host.overlays.add(seriesLayer);
						// cc advances only for columns that had a value axis, so skipped columns
						// do not shift the split index.
						cc++;
					}

					entry = host.dataModel.previousVisibleColumn(entry);
				}

				if (negItems.size() > 0) {
					ListHolder negLayer = new ListHolder(negItems, null);
					host.overlays.add(0, negLayer);
				}



				dispatchSelection(-1, null);
				break;
			}
		}
	}


	/**
	 * In mode 1 the bar is halved across the category direction. Series with rowNum < maxItems -
	 * this.maxItems take the second half; the rest keep the first. Along the value direction the
	 * half stacks after prev for non-negative values and before it for negatives, with the flipped
	 * sides swapped when isFlippedAxisSelected. For example, an upright bar with left 40 and width
	 * 20, maxItems 5 and this.maxItems 2: rowNum 0 to 2 get left 50 and rowNum 3 to 4 get left 40,
	 * each 10 wide. Other modes defer to the superclass.
	 */
	@Override
	public final BaseRenderer adjustBarPosition(BaseRenderer bar, int maxItems, int rowNum, DataColumn seed, DataColumn series, BaseRenderer prev, double value) {
		BaseRenderer adj;
		switch (mode) {
			case 1: {
				if (chart.flipped) {
					double split = bar.height / 2.0d;
					double offset = bar.top;
					if (rowNum < maxItems - this.maxItems) offset += split;

					if (prev != null && value >= 0.0d) {
						if (chart.isFlippedAxisSelected()) adj = new BaseRenderer(prev.left - bar.width, offset, bar.width, split);
						else adj = new BaseRenderer(prev.right(), offset, bar.width, split);
					}
					else if (prev != null) {
						if (chart.isFlippedAxisSelected()) adj = new BaseRenderer(prev.right(), offset, bar.width, split);
						else adj = new BaseRenderer(prev.left - bar.width, offset, bar.width, split);
					}
					else {
						adj = new BaseRenderer(bar.left, offset, bar.width, split);
					}
				}
				else {
					double split = bar.width / 2.0d;
					double offset = bar.left;
					if (rowNum < maxItems - this.maxItems) offset += split;

					if (prev != null && value >= 0.0d) adj = new BaseRenderer(offset, prev.top - bar.height, split, bar.height);
					else if (prev != null) adj = new BaseRenderer(offset, prev.bottom(), split, bar.height);
					else adj = new BaseRenderer(offset, bar.top, split, bar.height);
				}


				break;
			}
			default: {
				adj = super.adjustBarPosition(bar, maxItems, rowNum, seed, series, prev, value);
				break;
			}
		}
		return adj;
	}


}
