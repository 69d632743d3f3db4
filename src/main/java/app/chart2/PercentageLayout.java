/*
 * Combines a bar renderer and a line renderer on one chart view, sending selection, hover,
 * tooltips, drawing and data release to the renderer that owns each element type. setHost must run
 * first: it picks the bar renderer variant and binds both renderers to the view. The same view is
 * stored as both host and chart. loadOptions reads chart options into the renderers and fixes
 * percentMode. onDataChanged trims and extends the data and stages copies in pendingData and
 * activeData, and refresh installs pendingData as the model. draw locks the axis minimums, hands
 * the axes to the renderers by percentMode, and can request a second pass when data labels need
 * clipping.
 */
package app.chart2;

import app.chart3.ChartAxis;
import app.chart3.NumericAxis;
import app.canvas.CanvasSink;
import app.map.ChartController;
import map.ParamChecks;
import app.map.FormatOptions;
import app.data.Cell;
import app.data.ChartData;
import app.data.DataColumn;
import app.data.Range;
import render.RTreeNode;
import render.TextSize;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * PathElements go to lineRenderer and other items to barRenderer. Chart type 27 selects total
 * mode.
 */
public final class PercentageLayout extends ChartViewBase
{
    /**
     * pendingData is the clone taken in total mode before the Percentage column is added, and
     * refresh installs it as the model. activeData holds the realtime clone of pendingData, and
     * refresh clears it.
     */
    public ChartData activeData, pendingData;

	public BarChartRenderer barRenderer;
	public LineChartRenderer lineRenderer;
	/**
	 * When true, total mode skips the mode-1 sort of rows in onDataChanged. It is read from the
	 * unsorted_data option in both loadOptions and onDataChanged.
	 */
	public boolean unsortedData;
	/**
	 * True in total mode and for chart types 31 and 32. It decides which axes each renderer gets
	 * in draw, which columns get a line legend entry, and which panel axisFor returns.
	 */
	public boolean percentMode;
	/**
	 * Set from outside and copied into both renderers at the end of every loadOptions call.
	 */
	public Object sharedState, sharedConfig;
	
	public final void onItemSelected(int level, CanvasSink canvasbase, Object item)
	{
		// Hover text is cleared even when the host is not editable and nothing else happens.
		host.hoverText = null;
		if(!host.isEditable())
		{
			return;
		} else
		{
			chart.clearSelection();
			barRenderer.onItemSelected(level, canvasbase, item);
			lineRenderer.onItemSelected(level, canvasbase, item);
			return;
		}
	}

	public final void onHoverObject(Object item)
	{
		if(item instanceof PathElement)
		{
			// In total mode, path elements get a label built here instead of the line renderer's
			// hover handling.
			if(isTotalMode())
			{
				host.ensureLabelOverlay();
				Cell cell = ((PlotElement)item).value;
				DataLabelRenderer seriesTextInfo = host.secondaryLabels;
				ChartView2 chartview2 = chart;
				// The label template defaults to the secondary labels' current text and is
				// replaced by the title of the cell's panel when one exists. The choice is written
				// back into the shared label renderer, so it persists after this hover.
				String labelText = seriesTextInfo.text;
				NumericAxis axisbase = chartview2.getPanelFor(cell);
				if(axisbase != null)
				{
					String panelTitle = axisbase.title;
					if(panelTitle != null)
						labelText = panelTitle;
				}
				seriesTextInfo.text = labelText;
				PlotElement pathelement = (PathElement)item;
				// The text is formatted with the chart's alternate format for the cell and is kept
				// both on the element and as the host's hover text.
				pathelement.text = seriesTextInfo.formatLabelText(chart.getAltFormat(pathelement.value), pathelement.value, false);
				host.hoverText = pathelement.text;
			} else
			{
				lineRenderer.onHover(item);
			}
		} else
		{
			barRenderer.onHover(item);
		}
	}

	public final String formatLabel(SeriesLabel seriesdesc, Cell cell, boolean flag)
	{
		FlagSet flagset = host.options2;
		// Only the "%_ORIG_CATEGORY_TOTAL" template, with both showPercentages and nestedBars set,
		// is reformatted. The result overwrites seriesdesc.text, so any other text, or a second
		// call, is returned unchanged.
		if(flagset.showPercentages && flagset.nestedBars && seriesdesc.text != null && seriesdesc.text.equals("%_ORIG_CATEGORY_TOTAL"))
		{
			// Format with the first column's number format, then restore the axis format
			FormatOptions formatoptions = ((ChartView2)host).getPanel(1).numberFormat;
			// The host's shared formatter is reconfigured from column 0's metadata and temporarily
			// installed on panel 1 while the label is formatted.
			FormatOptions formatoptions1 = host.numberFormatter;
			formatoptions1.applyOptions(((DataColumn)host.dataModel.columns.get(0)).metadata);
			((ChartView2)host).getPanel(1).numberFormat = formatoptions1;
			seriesdesc.text = seriesdesc.formatLabel(seriesdesc.text, cell, formatoptions1, host, flag);
			NumericAxis axisbase = ((ChartView2)host).getPanel(1);
			// When panel 1 had no format beforehand, the borrowed formatter stays installed on it.
			if(formatoptions != null)
				axisbase.numberFormat = formatoptions;
		}
		return seriesdesc.text;
	}

	@Override
	public final String getTooltip(PlotElement plotelement, boolean flag)
	{
		if(plotelement instanceof PathElement)
			return lineRenderer.getTooltip(plotelement, flag);
		if(plotelement instanceof ShapeAnnotation)
			return barRenderer.getTooltip(plotelement, flag);
		else
			return null;
	}

	public final LegendItem createRenderer(FilterTool filterbase, DataColumn datacolumn)
	{
		// A legend entry comes from the line renderer only when the column's enabled flag matches
		// percentMode: disabled columns outside percent mode, enabled columns in percent mode. A
		// null column or a mismatch gives null.
		if(datacolumn != null && (!datacolumn.enabled && !percentMode || datacolumn.enabled && percentMode))
			return lineRenderer.createRenderer(filterbase, datacolumn);
		else
			return null;
	}

	@Override
	public final TextSize getMinSize()
	{
		// Compact mode uses fixed sizes, (1, 3) when rotated and (1, 1) otherwise, in place of the
		// inherited minimum.
		if(host.compactMode)
		{
			if(host.options2.rotated)
				return new TextSize(1.0D, 3D);
			else
				return new TextSize(1.0D, 1.0D);
		} else
		{
			return super.getMinSize();
		}
	}

	@Override
	public final TextSize getMaxSize()
	{
		if(host.compactMode)
		{
			if(host.dataLabels != null && host.dataLabels.wrapped)
			{
				TextSize dimension = super.getMaxSize();
				// The width grows to lastValue plus 8 only when lastValue is positive and wider
				// than the base. For example, a base of 100 and a lastValue of 120 give 128, while
				// a lastValue of 90 leaves 100.
				if(lastValue > 0.0D && lastValue > dimension.width)
					dimension.width = lastValue + 8D;
				return dimension;
			}
			// Compact mode without wrapped labels uses fixed sizes, (3, 1) when rotated and (1, 1)
			// otherwise.
			if(host.options2.rotated)
				return new TextSize(3D, 1.0D);
			else
				return new TextSize(1.0D, 1.0D);
		} else
		{
			TextSize dimension1 = super.getMaxSize();
			if(lastValue > 0.0D && lastValue > dimension1.width)
				dimension1.width = lastValue + 8D;
			return dimension1;
		}
	}

	@Override
	public final NumericAxis axisFor(Cell cell)
	{
		// An axis is chosen only with autoAxis on and a cell that has no displayInfo: panel 0 in
		// percent mode, panel 1 otherwise. Every other case returns null.
		if(host.options2.autoAxis && cell != null && cell.displayInfo == null)
		{
			if(percentMode)
				return chart.getPanel(0);
			else
				return chart.getPanel(1);
		} else
		{
			return null;
		}
	}

	@Override
	public final void handleMessage(ChartController chartcontroller)
	{
		// Total mode ignores controller messages entirely.
		if(host.chartType == 27)
			return;
		else
			super.handleMessage(chartcontroller);
	}

	@Override
	public final Range hitTest(ChartAxis axis, double x, double y)
	{
		// This applies only in total mode on an axis with no ticks, where the range runs from 0 to
		// y.
		if(isTotalMode() && axis.tickCount == 0)
			return new Range(0.0D, y);
		else
			return null;
	}

	@Override
	public final void loadOptions()
	{
		// The total-mode defaults (tooltip format, second series colour, panel title and data
		// labels) are written before super.loadOptions, and the percentage format on panel 1 after
		// it.
		setSyncZeroLinesFlag("true");
		if(isTotalMode())
		{
			chart.resetChildren();
			host.tooltipFormat = "%_CATEGORY_NAME : %_VALUE : %_PERCENT_OF_TOTAL";
			host.colorMapper.colors[1] = host.colorMapper.parseColor("Orange", false);
			((NumericAxis)chart.getItemByTypeIndex(0, 1)).title = "%_CATEGORY_NAME: %_VALUE";
			String showDataLabel = host.getOption("show_data_label");
			// The values "always" and "always - rotated" are matched case-insensitively and both
			// turn on "%_VALUE" labels. Only the second one also rotates them.
			if(showDataLabel != null && (showDataLabel.equalsIgnoreCase("always") || showDataLabel.equalsIgnoreCase("always - rotated")))
			{
				host.labelText = "%_VALUE";
				DataLabelRenderer labelset = host.ensureLabelOverlay();
				if(showDataLabel.equalsIgnoreCase("always - rotated"))
					labelset.rotated = true;
			}
		}
		super.loadOptions();
		if(host.options2.showPercentages)
			setPercentageLabels(false);
		if(isTotalMode())
		{
			NumericAxis axisbase = chart.getPanel(1);
			axisbase.numberFormat.setStyleFromName("percentage");
			axisbase.numberFormat.setPercentage(true);
			percentMode = true;
		} else
		{
			// Outside total mode, percentMode is recomputed on each load and is true only for
			// chart types 31 and 32.
			percentMode = host.chartType == 31 || host.chartType == 32;
		}
		if(host.hasOptions())
		{
			for(String key : (Set<String>)host.getOptionKeys())
			{
				String value = host.getOption(key);
				switch(key)
				{
				case "line_thickness":
					lineRenderer.lineWidth = parseLineWeight(value);
					break;
				case "unsorted_data":
					unsortedData = ParamChecks.isTrueString(value);
					break;
				case "border_thickness":
					// The value "thin" gives 1, "thick" gives 3, and any other value gives 2.
					barRenderer.borderThickness = value.equalsIgnoreCase("thin") ? 1.0F : value.equalsIgnoreCase("thick") ? 3.0F : 2.0F;
					break;
				case "hide_second_scale":
					ChartAxis axis = chart.getPanel(1);
					if(axis != null)
						axis.disabled = ParamChecks.isTrueString(value);
					break;
				case "line_style":
					// The three substring checks are independent and only ever set flags. For
					// example, "curved symbol only" sets curved, symbols and symbolsOnly, and
					// nothing here clears them.
					if(value.toLowerCase().indexOf("curved") != -1)
						host.options2.curved = true;
					if(value.toLowerCase().indexOf("symbol") != -1)
						host.options2.symbols = true;
					if(value.toLowerCase().indexOf("only") != -1)
						host.options2.symbolsOnly = true;
					break;
				case "hide_empty_values":
					lineRenderer.hideEmpty = ParamChecks.isTrueString(value);
					// drawEmpty is kept as the inverse of hideEmpty.
					lineRenderer.drawEmpty = !lineRenderer.hideEmpty;
					break;
				case "starting_symbol":
					lineRenderer.startSymbol = LineChartRenderer.parseSymbol(value);
					break;
				case "border_color":
					barRenderer.borderColor = host.colorMapper.parseColor(value, false);
					break;
				case "no_trellis_line_breaks":
					lineRenderer.noTrellisBreaks = ParamChecks.isTrueString(value);
					break;
				default:
					break;
				}
			}
			// The group total is read only when the bar renderer reports overlapped bars. Without
			// an explicit datalabel_text, labels then default to "%_VALUE".
			if(barRenderer.isOverlapped())
			{
				barRenderer.showGroupTotal = ParamChecks.isTrueString(host.getOption("datalabel_show_group_total"));
				if(barRenderer.showGroupTotal && barRenderer.host.getOption("datalabel_text") == null)
				{
					host.ensureLabelOverlay();
					host.dataLabels.text = "%_VALUE";
				}
			}
		}
		// Both renderers receive the same shared objects on every load, whether or not the host
		// has options.
		barRenderer.sharedState = sharedState;
		barRenderer.sharedConfig = sharedConfig;
		lineRenderer.sharedState = sharedState;
		lineRenderer.sharedConfig = sharedConfig;
		if(host.options2.populationVariance && host.options2.percentageRows)
			applyPercentageMode();
	}

	public final boolean isTotalMode()
	{
		return host.chartType == 27;
	}

	@Override
	public final void refresh()
	{
		// The host and the chart are the same view, so the old model is disposed before
		// pendingData replaces it, unless they are the same object. Rows are unhidden and flags
		// cleared before the install. pendingData is kept, so later refreshes reinstall the same
		// object.
		if(pendingData != null)
		{
			if(host.dataModel != null && host.dataModel != pendingData)
				host.dataModel.dispose();
			pendingData.showAllRows();
			pendingData.clearFlags();
			chart.dataModel = pendingData;
		} else
		{
			// Without staged data, only the current model's flags are cleared.
			if(chart.dataModel != null)
				chart.dataModel.clearFlags();
		}
		activeData = null;
		return;
	}

	@Override
	public final boolean tryDraw(BarLayout serieslabel, CanvasSink canvasbase, RTreeNode rtreenode, PlotElement plotelement, Object obj)
	{
		if(plotelement != null)
		{
			// The line renderer draws path elements only when autoAxis is off or an explicit
			// datalabel_text is set. Elements that neither renderer takes return false.
			if(plotelement instanceof PathElement && (!host.options2.autoAxis || host.getOption("datalabel_text") != null))
				return lineRenderer.tryDraw(serieslabel, canvasbase, rtreenode, plotelement, null);
			if(plotelement instanceof ShapeAnnotation)
				return barRenderer.tryDraw(serieslabel, canvasbase, rtreenode, plotelement, null);
		}
		return false;
	}

	@Override
	public final void draw(CanvasSink canvasbase)
	{
		// On a first pass, clipping is armed before layout when labels have text or wrap.
		if(!chart.redrawRequested && chart.dataLabels != null && (chart.labelText != null || chart.dataLabels.wrapped))
			chart.dataLabels.clip = true;
		ChartView2 chartview2 = (ChartView2)host;
		// With no model or no rows, nothing is drawn and the redraw and enabled state below stay
		// as they were.
		if(host.dataModel == null || host.dataModel.getRowCount() == 0)
			return;
		if(isTotalMode())
			host.standardLayout = false;
		if(host.overlays.size() > 0)
		{
			// Pending overlays are indexed once, and the list is then replaced so the next draw
			// does not index them again.
			host.indexItems(host.overlays);
			host.overlays = new ArrayList();
		}
		ChartAxis axisbase = chartview2.getPrimaryItem();
		// axisbase and axisbase1 are the same primary item, whose cells become the category list
		// for both renderers.
		ChartAxis axisbase1 = chartview2.getPrimaryItem();
		ChartAxis axisbase2 = chartview2.getItemByTypeIndex(0, 1);
		List list = null;
		if(axisbase != null && (axisbase instanceof NumericAxis))
			((NumericAxis)axisbase).lockMin = true;
		if(axisbase2 != null && (axisbase2 instanceof NumericAxis))
			((NumericAxis)axisbase2).lockMin = true;
		if(axisbase1 != null)
			list = axisbase1.cells;
		// Cached bounds are dropped and recomputed before the renderers receive the axes.
		chartview2.plotBounds = null;
		chartview2.cachedBounds = null;
		chartview2.updateBounds();
		// Percent mode swaps the axes: barRenderer gets the first axis and lineRenderer the
		// secondary one. Otherwise it is the other way round.
		if(percentMode)
		{
			barRenderer.onLayoutReady(chartview2, list, axisbase1, axisbase, null);
			lineRenderer.onLayoutReady(chartview2, list, axisbase1, null, axisbase2);
		} else
		{
			barRenderer.onLayoutReady(chartview2, list, axisbase1, null, axisbase2);
			lineRenderer.onLayoutReady(chartview2, list, axisbase1, axisbase, null);
		}
		if(host.dataLabels != null)
		{
			if(host.getOption("datalabel_font_color") != null)
			{
				String fontColor = host.getOption("datalabel_font_color").toLowerCase();
				// Any colour except "default" overrides the line renderer's label colour.
				if(!fontColor.equalsIgnoreCase("default"))
					lineRenderer.dataLabelFontColor = host.colorMapper.parseColor(fontColor, false);
			}
			host.dataLabels.layout(canvasbase, false);
		}
		// The baseline gap is measured only while lastValue is still 0. It then feeds the width in
		// getMaxSize.
		if(chartview2.dataLabels != null && chartview2.dataLabels.clip && lastValue == 0.0D)
			lastValue = computeBaselineGap(canvasbase, chartview2);
		// When clipping was armed, this pass requests a redraw, disarms clipping and notifies the
		// host with true. On the redrawn pass, the check at the top does not re-arm it, so this
		// else branch resets redrawRequested and ends the cycle.
		if(chartview2.dataLabels != null && chartview2.dataLabels.clip)
		{
			chartview2.redrawRequested = true;
			chartview2.dataLabels.clip = false;
			host.onEnabledChanged(true);
		} else
		{
			if(chartview2.dataLabels != null)
				chartview2.dataLabels.clip = false;
			chartview2.redrawRequested = false;
			host.onEnabledChanged(false);
		}
	}

	@Override
	public final void onDataChanged(ChartData chartdata)
	{
		// The data is trimmed by applyTopSeries first, and everything below works on the returned
		// object.
		chartdata = applyTopSeries(host.getRowLimit(250, 2000), chartdata);
		if(host.options2.percentageRows)
		{
			chartdata.showAllRows();
			refreshActiveData();
			applyPercentageMode();
			if(chartdata.selectable)
				host.putOptionValue("set_line_count_pop_var", "" + (1 + activeData.getColumnCount() / 2));
			else
				host.putOptionValue("set_line_count", "" + (1 + activeData.getColumnCount() / 2));
		}
		// The series count defaults to 1. set_line_count falls back to set_top_scale_count,
		// set_line_count_pop_var replaces it when both flags are set, and set_sym_series_count is
		// applied last. Unparseable values give 1.
		setLeftScaleSeriesCount(1);
		if(host.hasOptions())
		{
			String seriesCount = host.getOption("set_line_count");
			if(seriesCount == null)
				seriesCount = host.getOption("set_top_scale_count");
			if(host.options2.populationVariance && host.options2.percentageRows)
				seriesCount = host.getOption("set_line_count_pop_var");
			if(seriesCount != null)
				setLeftScaleSeriesCount(ParamChecks.parseIntOr(seriesCount, 1));
			seriesCount = host.getOption("set_sym_series_count");
			if(seriesCount != null)
				setLeftScaleSeriesCount(ParamChecks.parseIntOr(seriesCount, 1));
		}
		// Range 0 covers the first visibleSeriesCount columns and range 1 the rest, or every
		// column with populationVariance and no percentageRows. For example, a count of 2 with 5
		// columns gives 0..1 and 2..4.
		chart.selectItemRange(0, 0, visibleSeriesCount - 1);
		if(chart.options2.populationVariance && !chart.options2.percentageRows)
			chart.selectItemRange(1, 0, chart.dataModel.getColumnCount() - 1);
		else
			chart.selectItemRange(1, visibleSeriesCount, chart.dataModel.getColumnCount() - 1);
		chart.updateFormatting(false);
		if(host.options2.showPercentages)
		{
			// Each cell's share of the positive values in its row
			chartdata.clearPercentages();
			// Column 0 is never included, even when visibleSeriesCount is 0.
			int firstColumn = visibleSeriesCount;
			if(firstColumn == 0)
				firstColumn = 1;
			for(Iterator iterator = chartdata.rows.iterator(); iterator.hasNext();)
			{
				DataColumn datacolumn = (DataColumn)iterator.next();
				int columnCount = chartdata.getColumnCount();
				double rowSum = 0.0D;
				// Header cells, flagged cells and non-positive numbers are left out of the sum,
				// but every ungrouped cell still gets a share. For example, a row of 30, -10 and
				// 70 sums to 100 and gives 30, -10 and 70.
				for(int k = firstColumn; k < columnCount; k++)
				{
					Cell cell = (Cell)datacolumn.cells.get(k);
					if(cell != null && !cell.hasHeaderFlag() && !cell.hasFlag())
					{
						double number = cell.number;
						if (number > 0.0) {
							rowSum += number;
						}
					}
				}

				if (datacolumn.cells != null) {
					for (int k = firstColumn; k < chartdata.getColumnCount(); k++) {
						int index = chartdata.getColumn(k).columnIndex;
						Cell cell = (Cell)datacolumn.cells.get(index);
						if (cell != null && (cell.displayInfo == null || !cell.displayInfo.grouped) && !cell.formatInfo.grouped) {
							// A row with no positive values gets 0 instead of a division by zero.
							if (rowSum == 0) {
								cell.computedValue = 0.0;
							} else {
								cell.computedValue = ((double)cell.number / rowSum * 100.0D);
							}
						}
					}
				}
			}

		}
		boolean realtimeSeries = false;
		if(host.hasOptions())
		{
			realtimeSeries = false;
			String key;
			// Only num_rt_bars and num_rt_lines with a positive count reach the line that sets
			// realtimeSeries. Every other key is skipped by continue.
			for(Iterator iterator1 = host.getOptionKeys().iterator(); iterator1.hasNext();)
			{
				key = (String)iterator1.next();
				String value = host.getOption(key);
				if(key.equals("num_rt_bars"))
				{
					// A count that is missing or unparseable becomes 0, and any count of 0 or less
					// skips the option without setting realtimeSeries.
					int barCount = ParamChecks.parseIntOr(value, 0);
					if(barCount <= 0)
						continue;
					if(barCount > 0)
					{
						int pinned = 0;
						// For example, with num_rt_bars=2 and columns that are enabled, disabled,
						// enabled, enabled, columns 0 and 2 are pinned.
						for(int j = 0; j < host.dataModel.getColumnCount(); j++)
						{
							DataColumn datacolumn1 = host.dataModel.getColumn(j);
							if(!datacolumn1.enabled)
								continue;
							if(pinned >= barCount)
								break;
							// Only the first barCount enabled columns are pinned.
							datacolumn1.pinned = true;
							pinned++;
						}

					}
				} else
				{
					if(!key.equals("num_rt_lines"))
						continue;
					int lineCount = ParamChecks.parseIntOr(value, 0);
					if(lineCount <= 0)
						continue;
					markFirstVisibleSeries(lineCount, false);
				}
				realtimeSeries = true;
			}

		}
		// The base handling runs after percentages and pinning but before the total-mode and
		// realtime changes below.
		super.onDataChanged(chartdata);
		if(isTotalMode())
		{
			unsortedData = ParamChecks.isTrueString(host.getOption("unsorted_data"));
			percentMode = true;
			// Total mode drops any total_sort option, sorts rows by mode 0, then by mode 1 unless
			// unsortedData is set.
			host.removeOption("total_sort");
			chartdata.sortRowsAndSetMode(0);
			// Data that already carries the Percentage column is swapped for pendingData, the
			// clone taken before the column was added.
			if(chartdata.getColumnCount() > 1 && chartdata.getColumn(1).getDisplayName() != null && chartdata.getColumn(1).getDisplayName().equals("Percentage"))
				chartdata = pendingData;
			if(!unsortedData)
				chartdata.sortRowsWithMode(1, false);
			if(chartdata.visibleColumnCount < 2)
			{
				// Add a running-total "Percentage" column
				pendingData = chartdata.clone();
				DataColumn datacolumn2 = new DataColumn("Percentage", "DOUBLE");
				datacolumn2.percentage = true;
				double runningTotal = 0.0D;
				int rowIndex = 0;
				Iterator iterator2 = chartdata.rows.iterator();
				do
				{
					if(!iterator2.hasNext())
						break;
					DataColumn datacolumn3 = (DataColumn)iterator2.next();
					// Each row's first-cell header ratio is added to a running total. For example,
					// 0.5, 0.3 and 0.2 give 0.5, 0.8 and 1.0.
					runningTotal += datacolumn3.firstCell().getHeaderRatio();
					Cell cell1 = new Cell(runningTotal);
					datacolumn2.putCell(cell1, false, rowIndex);
					// The same Cell goes into the new column and onto the end of its row.
					// getColumnCount still excludes the new column here, so the index matches the
					// position that column takes at the add below.
					datacolumn3.putCell(cell1, true, chartdata.getColumnCount());
					rowIndex++;
				} while(true);
				datacolumn2.enabled = true;
				chartdata.columns.add(datacolumn2);
				chartdata.setRows(chartdata.rows);
				chartdata.replaceColumns(chartdata.columns, false);
			}
		} else
		if(host.chartType == 31 || host.chartType == 32)
		{
			percentMode = true;
		} else
		{
			if(realtimeSeries)
			{
				// Realtime charts outside the percent modes get a fresh clone of pendingData as
				// their model. The previous clone is disposed unless it is pendingData, the new
				// clone or the host's model.
				ChartData chartdata1 = pendingData.clone();
				if(activeData != null && activeData != pendingData && activeData != chartdata1)
					if(activeData != host.dataModel)
						activeData.dispose();
				activeData = chartdata1;
				chart.dataModel = chartdata1;
			}
		}
		// A single-column result disables the second panel.
		if(chartdata.getColumnCount() == 1)
			chart.getPanel(1).disabled = true;
	}

	@Override
	public final void releaseData(ChartData chartdata)
	{
		// Both renderers end up null afterwards, so no method that uses them may be called until
		// they are set again.
		super.releaseData(chartdata);
		if(barRenderer != null)
			barRenderer.releaseData(chartdata);
		barRenderer = null;
		if(lineRenderer != null)
			lineRenderer.releaseData(chartdata);
		lineRenderer = null;
	}

	@Override
	public final void setup(String chartName, String easing, long start, long elapsed, long duration, CanvasSink canvasbase)
	{
		if(host.overlays.size() > 0)
		{
			// This runs only while overlays are pending. Item bounds are assigned only when every
			// series is empty.
			if(allSeriesEmpty())
				assignItemBounds(start, duration, chartName, easing);
			chart.resetChildren();
			ChartAxis axisbase = chart.getPrimaryItem();
			ChartAxis axisbase1 = chart.getItemByTypeIndex(0, 1);
			// Unlike draw, this does not look at percentMode: the bar renderer always gets the
			// secondary axis and the line renderer the primary one.
			barRenderer.onAxisLabelChanged(chart, chartName, elapsed, axisbase1);
			lineRenderer.onAxisLabelChanged(chart, chartName, elapsed, axisbase);
			// Labels and the legend are laid out only when elapsed has reached duration.
			if(elapsed >= duration)
			{
				if(host.hasLabelState())
					host.dataLabels.layout(canvasbase, false);
				if(host.hasLegend())
					host.layoutLegend();
			}
		}
	}

	@Override
	public final List getItems()
	{
		// Only the bar renderer's items are returned, not the line renderer's.
		return barRenderer.getItems();
	}

	@Override
	public final void setHost(GraphView graphview)
	{
		// Each call replaces the bar renderer with a new instance and binds both renderers to the
		// view, which also becomes chart.
		host = graphview;
		// A scatter option takes precedence over nested bars. lineRenderer is not created here and
		// must already exist.
		if(host.options2.xyScatter)
			barRenderer = new ScatterPlotter(1);
		else
		if(host.options2.nestedBars)
			barRenderer = new NestedBarRenderer();
		else
			barRenderer = new BarChartRenderer();
		chart = (ChartView2)graphview;
		barRenderer.setHost(graphview);
		lineRenderer.setHost(graphview);
	}

    /** Whether the lines of the combination use the left scale. */
    public boolean linesOnLeft;
}
