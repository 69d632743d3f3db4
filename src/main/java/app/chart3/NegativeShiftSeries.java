package app.chart3;

import app.canvas.CanvasSink;
import app.chart2.ChartView2;
import app.chart2.BarChartRenderer;
import render.TextLabel;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Numeric axis that widens itself on the first layout pass so that labels of the
 * nested bar layouts placed at negative x offsets stay visible.
 */
public final class NegativeShiftSeries extends NumericAxis {

    public NegativeShiftSeries(int side, ChartView2 host, boolean dedupe) {
    	super(side, host, dedupe);
    }
	
    public void onLayout(CanvasSink canvas, int siblingLength, int selfLength, int pass) {
    	super.onLayout(canvas, siblingLength, selfLength, pass);
    	// Only on pass 1 of an unflipped, enabled axis. Facet panels are laid out first so their
    	// label x positions exist. The axis then widens by the most negative x plus 5, so -12 adds
    	// 17.
    	if (pass == 1 && !chart.flipped) {
    		if (!disabled) {
		    	BarChartRenderer renderer = ((BarChartRenderer)chart.chartTypeView);
		    	renderer.layoutFacetPanels(canvas);
		        int minShift = 0;
		    	// Every value in barLayouts must be a NumericAxis.
		    	for (NumericAxis sizeItem : (Collection<NumericAxis>) renderer.barLayouts.values()) {
		    		if (sizeItem.textLabels != null) {
		    			for (TextLabel label : (ArrayList<TextLabel>) sizeItem.textLabels) {
		    				if (label.x < minShift) {
		    					minShift = label.x;
		    				}
		    			}
		    		}
		    	}
		        if (minShift < 0) {
		        	bounds.width = bounds.width + (minShift * -1) + 5.0;
		        }
    		}
    	}
    }

}
