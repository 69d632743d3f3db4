/*
 * Provides an axis with no scale: every coordinate and its size are 0. When painted and not
 * hidden, it sets its bounds' thickness to labelSpan, as the height on sides 1 and 3 and the width
 * otherwise.
 */
package app.chart3;

import app.canvas.CanvasSink;
import app.chart2.ChartView2;

public class OffsetBarSeries extends ChartAxis {

	public double labelSpan;
	   
    public OffsetBarSeries(int side, ChartView2 host, boolean dedupe) {
    	super(side, host, dedupe);
    }
    
    public double getCoordinate(double realValue) {
    	return 0;
    }
    
	public double getSize() {
		return 0;
	}
	
    final public void paint(CanvasSink canvas) {
    	if (hidden) {
        	return;
    	}
        if (side == 1 || side == 3) {
        	this.bounds.height = labelSpan;
        }
        else {
        	this.bounds.width = labelSpan;
        }
    }

}
