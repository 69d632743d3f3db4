/*
 * Sizes and places labels for line series beside the plot. onLayout measures the widest label text
 * over the visible columns and sets labelSpan, which OffsetBarSeries.paint applies as the axis
 * thickness. onLayout also stores the canvas that placeLabels draws with, so it must run first.
 * placeLabels matches each visible column to its overlay series and anchors a box at the series'
 * last point on side 2 or its first point otherwise. It then draws the texts, with clear filter
 * items, into gridLines, spreading or dropping boxes that collide. formatLabel builds each text
 * according to labelMode, which setLabelMode parses from a setting string.
 */
package app.chart3;

import app.canvas.CanvasSink;
import app.chart2.BumpRankExtension;
import app.chart2.ChartView2;
import app.chart2.FlagSet;
import app.chart2.GraphView;
import app.chart2.ListHolder;
import app.chart2.BarChartRenderer;
import app.chart2.PathElement;
import app.chart2.PlotElement;
import app.data.DataColumn;
import app.data.Cell;
import app.data.ChartData;
import app.data.Condition2;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.FeatureComparator;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.BaseRenderer;
import render.StrokeStyle;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Side axis that labels each series at its first or last point.
 */
public final class BarValueLabels extends OffsetBarSeries {

	/**
	 * Maps each overlay's displayInfo to its ListHolder and is rebuilt on every placeLabels run.
	 * Columns are looked up in it directly.
	 */
	public HashMap entryByKey = null;
	public boolean overflowing; // set when all labels stacked exceed the available height
	
	public boolean drawReference;
	/**
	 * 0 shows the column name, 1 the value, 2 both, and 3 no labels.
	 */
	public int labelMode = 0;
	/**
	 * labelBoxes holds the candidate BarLabels and labelRects only their bounds, for overlap
	 * tests. Both are recreated on each series-labelling run.
	 */
	public ArrayList labelBoxes;
	public ArrayList labelRects;
	
	/**
	 * Stored by onLayout so placeLabels can measure and lay out text.
	 */
	public CanvasSink canvas;

	/**
	 * Adds an item with a clear fill over the label box that carries a filter object,
	 * {"filters":[...]}, built from an EQUALS condition on the column's name. Clicking the label
	 * area can then filter by that series.
	 */
	public final void addFilterLink(BaseRenderer bounds, DataColumn key) {
        Condition2 condition = new Condition2(key, key.title, "EQUALS");
        condition.addValue(key.name);
		String filterOb = TextMathUtils.concatWithBuilder("{\"filters\":[", ChartStrings.filterJson(condition, false), "]}");
		DrawItem dim = new DrawItem(bounds, Fill.CLEAR_FILL, null);
    	dim.filter = filterOb;
    	ClipItem clip = new ClipItem(dim);
		this.gridLines.add(clip);
	}
	
    /**
     * Builds the series labels beside the plot, plus an optional reference line.
     */
    public final void placeLabels() {
    	// Three modes. flagO0 wraps one title per bar layout and assumes a BarChartRenderer.
    	// labelMode 3 places no labels. Anything else labels each series. The reference line is
    	// drawn in every mode.
    	FlagSet options = chart.options2;
    	// In a flipped chart the title spans each nested axis horizontally. Otherwise it spans the
    	// axis vertically, minus its start, margin, extent and gap.
    	if (options.flagO0) {
		   	LinkedHashMap orderedMap = ((BarChartRenderer)chart.chartTypeView).barLayouts;
		   	if (orderedMap != null && orderedMap.size() > 0) {
		   		Iterator keyator = orderedMap.keySet().iterator();
		   		while (keyator.hasNext()) {
		   			DataColumn key = (DataColumn)keyator.next();
		   			NumericAxis xAxis = (NumericAxis)orderedMap.get(key);
		   			BaseRenderer bounds = this.bounds.copy();
		   			if (chart.flipped) {
		   				bounds.left = xAxis.bounds.left + xAxis.start;
		   				bounds.width = xAxis.bounds.width - (xAxis.extent + xAxis.start);
		   				this.gridLines.add(ChartStrings.layoutTextWrapped(canvas, bounds, key.getDisplayName(), this.scale, 0, 1, 11.0, null, null));
		   			}
		   			else {
			   			bounds.left = bounds.left + this.labelOffset;
			   			bounds.top = xAxis.bounds.top + xAxis.start + xAxis.margin;
			   			bounds.height = xAxis.bounds.height - (xAxis.extent + xAxis.start + xAxis.margin + xAxis.gap);
			   			this.gridLines.add(ChartStrings.layoutTextWrapped(canvas, bounds, key.getDisplayName(), this.scale, 0, 1, 5.0, null, null));
		   			}
		   		}
		   	}
	   	}
   		else if (this.labelMode == 3) {
   			// do nothing
   		}
   		else {
	        int itemLimit = this.chart.dataModel.visibleColumnCount;
	        // bump assumes a BumpRankExtension renderer. A positive maxItems caps the count, and
	        // 0 or less means no cap: maxItems 5 with 8 columns gives 5.
	        if (options.bump) {
	        	int maxItems = ((BumpRankExtension)chart.chartTypeView).maxItems;
	        	if ((maxItems <= 0 ? ((BumpRankExtension)chart.chartTypeView).host.dataModel.visibleColumnCount : maxItems) < itemLimit) {
	        		itemLimit = ((BumpRankExtension)chart.chartTypeView).maxItems;
	        		if (itemLimit <= 0) {
	        			itemLimit = ((BumpRankExtension)chart.chartTypeView).host.dataModel.visibleColumnCount;
	        		}
	        	}
	        }
	        labelRects = new ArrayList();
	        labelBoxes = new ArrayList();
	        // Each box is one line tall plus a 2-unit inset, centred on the series point.
	        double labelHeight = this.scale.computeLineHeight(canvas);
	        double labelInset = 2; 
	        double boxHeight = labelHeight + labelInset;
	        double sizeLimit = getAvailableSpace();
	        GraphView graph = chart;
	        	        
	        // Keys are displayInfo values, so a column finds its series only when the overlay's
	        // parent value uses that same object.
	        HashMap modelBranch = new HashMap();
	        Iterator celator = graph.overlays.iterator();
	        while (celator.hasNext()) {
		        ListHolder holder = (ListHolder)celator.next();
		        PlotElement first = holder.parent;
		        if (first != null && first.value != null && first.value.displayInfo != null) {
			        modelBranch.put(first.value.displayInfo, holder);
		        }
	        }
	        this.entryByKey = modelBranch;
	        // For example, 8 items of height 12 need 96, which is at least an available 90, so the
	        // labels count as overflowing. When itemLimit is 0 or less, the flag keeps its earlier
	        // value.
	        if (itemLimit > 0) {
	        	double total = itemLimit * labelHeight;
	        	this.overflowing = false;
	        	if (total >= sizeLimit) {
	        		this.overflowing = true;
	        	}
	        }
	        
	        ChartData table = this.chart.dataModel;
	        if (table != null && itemLimit > 0) {
		        boolean overlapping = false;
	        	DataColumn colInfo = table.firstVisibleColumn();
	        	while (colInfo != null) {
		        	if (entryByKey != null) {
		        		ListHolder series = (ListHolder)entryByKey.get(colInfo);
		        		// Only series whose first item is a PathElement get a label.
		        		if (series != null && series.items != null &&  series.items.get(0) instanceof PathElement) {
		        			// Keeps the chart's horizontal extent but the plot's vertical extent.
		        			// Boxes whose centre falls outside it are dropped.
		        			BaseRenderer plotBounds = this.chart.bounds.copy();
		        			plotBounds.top = chart.plotBounds.top;
		        			plotBounds.height = chart.plotBounds.height;
		        			if (this.side == 2) {
		        				PathElement lastNode = (PathElement)TextMathUtils.getFromEnd(series.items, 1);
		        				DataColumn lastRow = table.lastVisibleRow();
		        				// A label is placed only if the last node belongs to the last
		        				// visible row. A series that ends early gets none.
		        				if (lastNode.anchor != null && lastNode.value != null && lastNode.value.formatInfo == lastRow) {
		        					double center =	lastNode.anchor.y;
		        					double left = this.bounds.left + this.labelOffset + 0;
		        					double width = this.bounds.width - (this.labelOffset + 0) + 2;
		        					double top = center - boxHeight / 2;
		        					BaseRenderer labelBounds = new BaseRenderer(left, top, width, boxHeight);
		        					// Set before the copy below, so each stored style keeps its
		        					// own line's colour.
		        					this.scale.color = lastNode.bounds.color;
		        					if (plotBounds.containsPoint(labelBounds.center())) {
		        						// Set once any new box hits an earlier one, and never
		        						// cleared during the loop.
		        						overlapping = labelBounds.intersectsAny(labelRects) ? true : overlapping;
		        						this.labelRects.add(labelBounds);
		        						this.labelBoxes.add(new BarLabel(colInfo, labelBounds, this.scale.copy()));
		        					}
		        				}
		        			}
		        			else {
		        				// Mirrors the side-2 case using the first node and first visible
		        				// row. The box starts at the axis's left edge rather than after
		        				// labelOffset.
		        				PathElement firstNode = (PathElement)series.items.get(0);
		        				DataColumn firstRow = table.firstVisibleRow();
		        				if (firstNode.anchor != null && firstNode.value != null && firstNode.value.formatInfo == firstRow) {
		        					double center =	firstNode.anchor.y;
		        					double left = this.bounds.left;
		        					double width = this.bounds.width - (this.labelOffset + 0) + 2;
		        					double top = center - boxHeight / 2;
		        					BaseRenderer labelBounds = new BaseRenderer(left, top, width, boxHeight);
		        					this.scale.color = firstNode.bounds.color;
		        					if (plotBounds.containsPoint(labelBounds.center())) {
		        						overlapping = labelBounds.intersectsAny(labelRects) ? true : overlapping;
		        						this.labelRects.add(labelBounds);
		        						this.labelBoxes.add(new BarLabel(colInfo, labelBounds, this.scale.copy()));
		        					}
		        				}
		        			}
		        		}
		        	}
		        	colInfo = table.nextVisibleColumn(colInfo);
	        	}
	        	// Three strategies: with no overlap each box stays at its anchor; with overlap but
	        	// enough room the boxes are stacked; when overflowing, boxes are kept greedily and
	        	// the rest dropped.
	        	if (labelBoxes != null && labelBoxes.size() > 0) {
	        		if (!overlapping) {
	        			Iterator entryor = labelBoxes.iterator();
	        			while (entryor.hasNext()) {
	        				BarLabel labelBox = (BarLabel)entryor.next();
		        			String labelText = this.formatLabel(labelBox);
	    					if (side == 2) {
			    				gridLines.add(ChartStrings.layoutText(canvas, labelBox.bounds, labelText, labelBox.tooltip, 0, 1));
	    					}
	    					else {
			    				gridLines.add(ChartStrings.layoutText(canvas, labelBox.bounds, labelText, labelBox.tooltip, 2, 1));
	    					}
			        		this.addFilterLink(labelBox.bounds, labelBox.entry);
	        			}
	        		}
	        		else if (!this.overflowing) {
			        	// Stacks the sorted boxes inside a floor of bounds bottom minus extent,
			        	// lowered by a quarter line when extent exceeds a line. normalSize is the
			        	// height still needed. With 3 lines of 10, a floor of 100 and tops 95, 97
			        	// and 99: 95 + 30 ≥ 100, so top becomes 70. The boxes land at 70, 80 and
			        	// 90, each pulled up so the rest still fit.
			        	Collections.sort(labelBoxes, new FeatureComparator(this, 8));
			        	double normalSize = this.labelBoxes.size() * labelHeight;
			        	double bottom = this.bounds.bottom() - this.extent;
			    		if (this.extent > labelHeight)  {
			    			bottom += labelHeight/4;
			    		}
			        	double top;
			        	if (((BarLabel)labelBoxes.get(0)).bounds.top + normalSize < bottom) {
			        		top = ((BarLabel)labelBoxes.get(0)).bounds.top;
			        	}
			        	else {
			        		top = bottom - normalSize;
			        	}
			        	Iterator entryor = this.labelBoxes.iterator();
			        	while (entryor.hasNext()) {
    						BarLabel labelBox = (BarLabel)entryor.next();
			        		if (labelBox.bounds.top < top) {
			        			labelBox.bounds.top = top;
			        		}
			        		else if (labelBox.bounds.top + normalSize > bottom) {
			        			labelBox.bounds.top = bottom - normalSize;
			        		}
		        			String labelText = this.formatLabel(labelBox);
	    					if (side == 2) {
			    				gridLines.add(ChartStrings.layoutText(canvas, labelBox.bounds, labelText, labelBox.tooltip, 0, 1));
	    					}
	    					else {
			    				gridLines.add(ChartStrings.layoutText(canvas, labelBox.bounds, labelText, labelBox.tooltip, 2, 1));
	    					}
							this.addFilterLink(labelBox.bounds, labelBox.entry);
							// The next box may not start above this one's bottom, and one line
							// less remains to fit.
							top = labelBox.bounds.top + labelHeight;
							normalSize = normalSize - labelHeight;
			        	}
	        		}
	        		else {
	        			// Boxes are kept in list order when they miss every box already drawn. Any
	        			// that collide are skipped, with no text and no filter item.
	        			ArrayList posns = new ArrayList();
	        			Iterator entryor = labelBoxes.iterator();
	        			while (entryor.hasNext()) {
	        				BarLabel labelBox = (BarLabel)entryor.next();
	        				if (!labelBox.bounds.intersectsAny(posns)) {
			        			String labelText = this.formatLabel(labelBox);
		    					if (side == 2) {
				    				gridLines.add(ChartStrings.layoutText(canvas, labelBox.bounds, labelText, labelBox.tooltip, 0, 1));
		    					}
		    					else {
				    				gridLines.add(ChartStrings.layoutText(canvas, labelBox.bounds, labelText, labelBox.tooltip, 2, 1));
		    					}
								this.addFilterLink(labelBox.bounds, labelBox.entry);
		        				posns.add(labelBox.bounds);
		        			}
	        			}
	        		}
	        	}
	        }
		}
        // A 1-unit vertical line runs from top plus start to bottom minus extent, at the left edge
        // on side 2 and the right edge on side 0. Other sides leave ref as NaN and draw nothing.
        // Unlike the labels, it goes into labels.
        if (this.drawReference) {
        	double ref = Double.NaN;
        	if (this.side == 2)
        		ref = this.bounds.left;
        	else if (this.side == 0)
        		ref = this.bounds.right();
        	if (!Double.isNaN(ref)) {
		    	Color2 foreground = chart.host.theme.quaternary;
		    	// Used when the theme defines no quaternary colour.
		    	if (foreground == null) foreground = new Color2("D3D3D2");
		    	StrokeStyle stroke = new StrokeStyle(foreground, 1);
	            double left = ref;
	            double top = this.bounds.top + this.start;
	            double bottom = this.bounds.bottom() - this.extent;
	            Path2 thinLine = new Path2(left, top, left, bottom);
	            DrawItem lineLayout = new DrawItem(thinLine, null, stroke);
	            this.labels.add(new ClipItem(lineLayout));
        	}
        }
    }
	
	/**
	 * Takes the last cell's value on side 2 and the first cell's on side 0, and 0 otherwise. The
	 * value is negated for bump-rank renderers. Mode 2 puts the formatted value before the name on
	 * side 2 and after it on side 0. Mode 1 gives the value alone. Any other case, including mode
	 * 3 and mode 2 on other sides, gives the column name.
	 */
	public final String formatLabel(BarLabel labelBox) {
		double solo = 0;
		if (side == 2 && labelBox.entry.lastCell() != null) {
			solo = labelBox.entry.lastCell().getComputedValue();
		}
		else if (side == 0 && labelBox.entry.firstCell() != null) {
			solo = labelBox.entry.firstCell().getComputedValue();
		}
		if (chart.chartTypeView instanceof BumpRankExtension) {
			solo = solo * -1;
		}
		String labelText = this.chart.numberFormatter.formatNumber(solo);
		String columnLabel = labelBox.entry.getDisplayName();
		if (this.labelMode == 2 && side == 2)
			labelText = TextMathUtils.concatThree(labelText, " ", columnLabel);
		else if (this.labelMode == 2 && side == 0)
			labelText = TextMathUtils.concatThree(columnLabel, " ", labelText);
		else if (this.labelMode == 1)
			labelText = labelText;
		else
			labelText = columnLabel;
		return labelText;
	}

    /**
     * Subtracts the neighbouring axis's height, and the legend's height when the legend is
     * anchored at 1 or 3, from this axis's height. The result can be negative.
     */
    public final double getAvailableSpace() {
    	ChartAxis neighbour = this.findNeighbour();
    	double spaceTotal = 0;
    	if (neighbour != null && neighbour.bounds != null) {
    		spaceTotal += neighbour.bounds.height;
    	}
    	if (this.chart.legend != null && (this.chart.legend.anchor == 3 || this.chart.legend.anchor == 1)) {
    		if (this.chart.legend.bounds != null) {
    			spaceTotal += this.chart.legend.bounds.height;
    		}
    	}
    	return this.bounds.height - spaceTotal;
    }
    
    /**
     * Matching ignores case. "Value and Label" gives 2 and "values" gives 1. Only an exact "none"
     * gives 3, and anything else gives 0.
     */
    public final void setLabelMode(String labelSetting) {
    	String setting = labelSetting.toLowerCase();
    	if (setting.contains("value") && setting.contains("label"))
    		this.labelMode = 2;
    	else if (setting.contains("value"))
    		this.labelMode = 1;
        else if (setting.equals("none")) {
    		this.labelMode = 3;
    	}
    	else
    		this.labelMode = 0;
    }

    public BarValueLabels(int side, ChartView2 host) {
    	super(side, host, false);
    	this.tickCount = 4;
    }

    /**
     * Sets labelSpan to labelOffset plus the widest label over the visible columns, for sides 0
     * and 2. Texts follow formatLabel's rules, except that mode 3 measures an empty string and
     * flagO0 measures column names. Only cells from the last or first visible row are measured. On
     * other sides, flagO0 gives a fixed span of 25, and otherwise labelSpan keeps its earlier
     * value.
     */
    final public void onLayout(CanvasSink canvas, int siblingLength, int selfLength, int pass) {
    	this.canvas = canvas;
        int itemLimit = this.chart.dataModel.visibleColumnCount;
        FlagSet options = chart.options2;
        if (options.bump) {
        	int maxItems = ((BumpRankExtension)chart.chartTypeView).maxItems;
        	if ((maxItems <= 0 ? ((BumpRankExtension)chart.chartTypeView).host.dataModel.visibleColumnCount : maxItems) < itemLimit) {
        		itemLimit = ((BumpRankExtension)chart.chartTypeView).maxItems;
        		if (itemLimit <= 0) {
        			itemLimit = ((BumpRankExtension)chart.chartTypeView).host.dataModel.visibleColumnCount;
        		}
        	}
        }
        if (this.side == 0 || this.side == 2) {
	    	double width = 0;
	        ChartData table = this.chart.dataModel;
	        if (table != null && itemLimit > 0) {
	        	DataColumn colInfo = table.firstVisibleColumn();
	        	this.scale.computeLineHeight(canvas);
	        	getAvailableSpace();
	        	while (colInfo != null) {
				    if (this.chart.options2.flagO0) {
						double measure = canvas.measureText(colInfo.getDisplayName(), this.scale).width;
						if (measure > width) {
							width = measure;
						}
				    }
					else if (this.side == 2) {
						DataColumn lastRow = this.chart.dataModel.lastVisibleRow();
						Cell lastCell = colInfo.lastCell();
						if (lastCell != null && lastCell.formatInfo != null && lastCell.formatInfo == lastRow) {
				    		double solo = lastCell.getComputedValue();
				    		if (this.chart.chartTypeView instanceof BumpRankExtension) {
				    			solo = solo * -1;
				    		}
				    		String labelText = this.chart.numberFormatter.formatNumber(solo);
							String columnLabel = colInfo.getDisplayName();
							if (this.labelMode == 2)
								labelText = TextMathUtils.concatThree(labelText, " ", columnLabel);
							else if (this.labelMode == 1)
								labelText = labelText;
							else if (this.labelMode == 3)
								labelText = "";
							else
								labelText = columnLabel;
							double solidLength = canvas.measureText(labelText, this.scale).width;
							if (solidLength > width) {
								width = solidLength;
							}
						}			
					}
					else {
						DataColumn firstRow = this.chart.dataModel.firstVisibleRow();
						Cell firstCell = colInfo.firstCell();
						if (firstCell != null && firstCell.formatInfo != null && firstCell.formatInfo == firstRow) {
				    		double solo = firstCell.getComputedValue();
				    		if (this.chart.chartTypeView instanceof BumpRankExtension) {
				    			solo = solo * -1;
				    		}
				    		String labelText = this.chart.numberFormatter.formatNumber(solo);
							String columnLabel = colInfo.getDisplayName();
							if (this.labelMode == 2)
								labelText = TextMathUtils.concatThree(columnLabel, " ", labelText);
							else if (this.labelMode == 1)
								labelText = labelText;
							else if (this.labelMode == 3)
								labelText = "";
							else
									labelText = columnLabel;
							double solidLength = canvas.measureText(labelText, this.scale).width;
							if (solidLength > width) {
								width = solidLength;
							}
						}
					}
				    colInfo = this.chart.dataModel.nextVisibleColumn(colInfo);
	        	}
	        }
	        this.labelSpan = this.labelOffset + width;
        }
        else {
        	if (options.flagO0) {
				double labelHeight = 25;
				this.labelSpan = labelHeight;
        	}
        }
    }	
    /**
     * The axis has no scale of its own, so its size and every coordinate are 0.
     */
    public final double getSize() {
    	return 0;
    }
    
    final public double getCoordinate(double dataPoint) {
    	return 0;
    }

}
