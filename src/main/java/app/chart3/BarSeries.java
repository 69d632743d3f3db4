/*
 * Lays out bars end to end along an axis, each bar's length proportional to its row's subtotal
 * over the chart total. computeStarts fills barStarts with each bar's midpoint and clears visible.
 * getCoordinate and computeCategorySize call it when needed, but getLength, computeVisibility and
 * nextPosition read barStarts directly, so it must be filled first. nextPosition fills visible on
 * first use in fixed or flipped layouts and moves hidden bars' positions far back.
 */
package app.chart3;

import app.canvas.CanvasSink;
import app.chart2.ChartView2;
import app.data.DataColumn;
import app.data.ChartData;
import app.map.ClipItem;
import render.TextLabel;

import java.util.List;

public class BarSeries extends BarSeriesLayout {

	public double[] barStarts = null;
	public boolean[] visible = null;
	
	
    public BarSeries(int side, ChartView2 host) {
    	super(side, host, false);
    	minTextSize = MIN_TEXT_SIZE; // default
    }
 
    /**
     * The data point is a row index truncated to int. The result is that row's bar midpoint, or 0
     * when starts could not be computed or the index is past the last bar.
     */
    final public double getCoordinate(double dataPoint) {
    	double x = dataPoint;
    	if (barStarts == null) {
    		this.computeStarts();
    	}
    	if (barStarts == null) {
    		return 0;
    	}
    	if (x < barStarts.length) return barStarts[(int) x];
    	return 0;
    }
	
    
	final public ClipItem adjustLayer(ClipItem clip) {
		// on flipped charts, drop a clip whose first text item lies above the origin
		if (chart.flipped && clip.textItems != null && clip.textItems.size() > 0 && ((TextLabel)clip.textItems.get(0)).y < 0) {
			return null;
		}
		return clip;
	}
    
    final public int computeStep(double startValue) {
    	return 1; // for bars, always range 0 to length.
    }
    
    /**
     * Recovers each bar's length from consecutive midpoints and keeps the smallest, starting from
     * a cap of 5000. With midpoints 12.5 and 62.5, the lengths are 25 and 75, so categoryWidth is
     * 25 and categoryOffset is 12.5.
     */
    final public void computeCategorySize() {
		minTextSize = MIN_TEXT_SIZE;
    	if (this.cells != null) {
		    this.computeStarts(); 
		    if (barStarts != null) {
			    double last = 0;
			    double w = 5000;
			    for (int i = 0; i < barStarts.length; i++) {
			    	double barHalfLength = barStarts[i] - last;
			    	double cw = 2 * barHalfLength;
			    	if (cw < w) {
			    		w = cw;
			    	}
			    	last = last + 2 * barHalfLength;
			    }
			    categoryWidth = w;
			    categoryOffset = w/2;
			    // A midpoint of exactly 0 comes from a zero-length bar before any bar with length,
			    // for example. Such rows get their column marked reversed.
			    for (int i = barStarts.length - 1; i >= 0; i--) {
			    	if (barStarts[i] == 0) {
			    		((DataColumn)cells.get(i)).reversed = true;
			    	}
			    }
			}
		}
    }
    
 
    final public double getLength() {
    	return getSize() + barStarts[0] - categoryOffset;
    }

	/**
	 * Walks down from the second-last bar, keeping a bar only if its midpoint plus minSpacing lies
	 * below the last kept one. The first and last bars start out visible. With spacing 10 and
	 * midpoints 0, 5, 20, 25, 40: 25 is kept, 20 is hidden, and 5 is kept by the walk, then hidden
	 * by the j == 1 check because 0 + 10 > 5.
	 */
	public void computeVisibility(CanvasSink canvas) {
        double minSpacing = 0.9;
        if (chart.flipped) {
            minSpacing = this.scale.computeLineHeight(canvas) * minSpacing;
        }
        else {
            minSpacing = this.scale.computeLineHeight(canvas) * LABEL_SPACING;
        }
        double prevPoint = barStarts[barStarts.length - 1];
        boolean[] visiblePts = new boolean[barStarts.length];
        visible = visiblePts;
        visible[0] = true; visible[visible.length-1] = true;
        for (int j = barStarts.length - 2; j > 0; j--) {
            double tickPos = barStarts[j];
            if (tickPos + minSpacing < prevPoint) {
                visible[j] = true; 
                prevPoint = tickPos;
            }
            else {
            	visible[j] = false;
            }
            if (j == 1 && barStarts[0] + minSpacing > barStarts[1]) {
                visible[1] = false;
            }
        }
    }
	
    /**
     * Gives a bar's offset midpoint along the axis. In fixed or flipped layout, hidden bars are
     * moved 30000 lower. A point past the last bar gets the full length.
     */
    final public double nextPosition(double position, int point, CanvasSink canvas) {
        if (fixedLayout || chart.flipped) {
            if (visible == null) {
            	computeVisibility(canvas);
            }
            if (point < barStarts.length) {
                double ret = getSize() + (barStarts[point]) - categoryOffset;
                if (visible[point] == false) {
                	ret = ret - 30000;
                }
                return ret;
            }
        }
        else {
        	if (point < barStarts.length) {
        		double ret = getSize() + (barStarts[point]) - categoryOffset;
        		return ret;
        	}
        }
        return getLength();
    }
	    
    
	/**
	 * Each bar's length is axis length × subtotal / total, and each entry is the running start
	 * plus half that length. With an axis of 100 and subtotals 1 and 3 over a total of 4, the
	 * lengths are 25 and 75 and the midpoints 12.5 and 62.5. A NaN share counts as zero length.
	 */
	public void computeStarts() {
        List<DataColumn> rowList = this.cells;
        ChartData table = this.chart.dataModel;
        table.resetTotals();
        table.clearPercentages();
        double chartTotal = table.getTotalSum();
        double currentStart = 0;
        barStarts = new double[rowList.size()];
        for (int a = 0; a < rowList.size(); a++) {
            DataColumn row = (DataColumn)rowList.get(a);
            if (Double.isNaN(row.subtotal)) {
            	row.subtotal = row.computeSum(false, false, false);
            }
            double rowScale = row.subtotal / chartTotal;
            rowScale = this.getAxisLength() * rowScale;
            if (Double.isNaN(rowScale)) {
            	rowScale = 0;
            }
            double halfLength = rowScale / 2;
            barStarts[a] = halfLength + currentStart;
            currentStart = currentStart + rowScale;
        }
        // Spacing depends on these starts, so visibility must be recomputed on the next
        // nextPosition call.
        visible = null; // reset
    }

	
}
