package app.chart3;

import app.canvas.CanvasSink;
import app.chart2.ChartView2;

public class SpcLineRenderer extends ChartAxis {
    public SpcLineRenderer(int side, ChartView2 chart) {
        super(side, chart, false);
        this.kind = 3;
    }

    @Override
    public void paint(CanvasSink canvas) {
    }

    @Override
    public double getSize() {
        return 0.0;
    }

    @Override
    public double getCoordinate(double value) {
        return 0.0;
    }
}
