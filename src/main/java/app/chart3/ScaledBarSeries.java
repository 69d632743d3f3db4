package app.chart3;

import app.canvas.CanvasSink;
import app.chart2.ChartView2;
import app.chart2.GanttRenderer;
import app.data.DataColumn;
import app.data.ChartData;

import java.util.List;

/**
 * Bar axis whose bar lengths come from the renderer's row scale.
 */
public final class ScaledBarSeries extends BarSeries {
    public double markerSize;
	
    public ScaledBarSeries(int side, ChartView2 host) {
    	super(side, host);
    }
    
    /**
     * Unlike the base class, a column the renderer accepts is shown even when it sits too close to
     * its neighbour.
     */
    public final void computeVisibility(CanvasSink canvas) {
        double minSpacing = 0.9;
        if (chart.flipped) {
            minSpacing = this.scale.computeLineHeight(canvas) * minSpacing;
        }
        else {
            minSpacing = this.scale.computeLineHeight(canvas) * LABEL_SPACING;
        }
        // Needs at least one start; an empty array throws here.
        double prevPoint = barStarts[barStarts.length-1];
        boolean[] visiblePts = new boolean[barStarts.length];
        visible = visiblePts;
        visible[0] = true; visible[visible.length-1] = true;
        for (int j = barStarts.length - 2; j > 0; j--) {
            DataColumn colInfo = chart.dataModel.getRow(j);
            boolean styledCol = chart.chartTypeView.acceptsColumn(colInfo);
            double tickPos = barStarts[j];
            if (tickPos + minSpacing < prevPoint || styledCol) {
                visible[j] = true; 
                if (j > 1 && (tickPos + minSpacing) >= tickPos) {
                	// Showing index j hides j-1 until the next step decides it; index 0 is
                	// always shown and is never cleared here.
                	visible[j-1] = false;
                }
                prevPoint = tickPos;
            }
            else {
            	visible[j] = false;
            }
            // Runs after the decision above, so index 1 is hidden when too close to index 0, even
            // if styled.
            if (j == 1 && barStarts[0] + minSpacing > barStarts[1]) {
                visible[1] = false;
            }
        }

    }
        
    public final void computeStarts() {
        ChartData table = chart.dataModel;
        table.indexOfColumnLabel("SCALE");
        List<DataColumn> attList = this.cells;
        barStarts = new double[attList.size()];
        double currentStart = 0;
        for (int a = 0; a < attList.size(); a++) {
            GanttRenderer foc = (GanttRenderer) chart.chartTypeView;
            // The renderer must be a GanttRenderer. barStarts holds each bar's midpoint, so scales 4 and 6
            // give starts 2 and 7; a NaN scale counts as zero length.
            double rowScale = foc.rowScale(a, this, false);
            if (Double.isNaN(rowScale)) {
            	rowScale = 0;
            }
            double halfLength = rowScale / 2;
            barStarts[a] = halfLength + currentStart;
            currentStart = currentStart + rowScale;
        }
    }

}
