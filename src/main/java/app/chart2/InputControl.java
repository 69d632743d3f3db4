package app.chart2;

import app.canvas.CanvasSink;
import app.map.ClipItem;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.StrokeStyle;

/**
 * The base of the slider input (SliderInput): a control that takes no setup or input events of its
 * own and draws the round handles of its track.
 */
public abstract class InputControl extends ChartItem {

    @Override
    public void setup(String name, String type, long start, long end, long step, CanvasSink canvas) {
    }

    @Override
    public boolean processInput(CanvasSink canvas, Object input) {
        return false;
    }

    @Override
    public void render() {
    }

    /**
     * A white round handle 15 px across whose left edge is at x, centred on y; it is added to the
     * host and returned.
     */
    public ClipItem createHandle(double x, double y) {
        ClipItem handle = new ClipItem(new DrawItem(new Path2(x + 7.5, y, 7.5), Fill.WHITE_FILL, new StrokeStyle("#C0C0C0", 1)));
        host.addClipItem(handle);
        return handle;
    }
}
