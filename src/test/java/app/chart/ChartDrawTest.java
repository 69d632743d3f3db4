package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.chart2.GraphView;
import app.map.ChartController;
import com.selsavan.taka.views.csr.Renderer;
import render.Color2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The chart engine's job: a card's chart JSON (in the form the card service sends it) is read by
 * the card view's controller and drawn on an Android canvas, as ChartView.onDraw does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartDrawTest {
    private static final String BAR_CHART = "{\"locale\":\"en-US\","
            + "\"components\":{\"graph\":{\"type\":\"graph\",\"badgetype\":\"badge_vert_bar\",\"datasource\":\"ds\"}},"
            + "\"datasources\":{\"ds\":{\"type\":\"item-value\",\"data\":{\"numRows\":2,\"numColumns\":2,\"datasource\":\"ds\",\"columns\":[\"Region\",\"Revenue\"],"
            + "\"rows\":[[\"East\",100],[\"West\",50]],"
            + "\"metadata\":[{\"type\":\"STRING\",\"column\":\"Region\"},{\"type\":\"DOUBLE\",\"column\":\"Revenue\",\"aggregation\":\"SUM\"}]}}}}";

    @Test
    public void barChartDrawsABarOfTheSeriesColourForEachRowAtItsValue() throws Exception {
        ChartController chart = new ChartController(400, 300, 1f);
        chart.loadJson(BAR_CHART);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Renderer renderer = new Renderer();
        renderer.setCanvas(new Canvas(bitmap));
        chart.render(renderer);

        Color2 series = ((GraphView) chart.series.get(0)).getColorAt(0);
        int colour = Color.rgb(series.red, series.green, series.blue);
        // Each run of pixel columns holding the series colour is a bar: its height and its bottom.
        List<int[]> bars = new ArrayList<>();
        int[] bar = null;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int top = -1, bottom = -1;
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == colour) {
                    top = top < 0 ? y : top;
                    bottom = y;
                }
            }
            if (top < 0) {
                bar = null;
            } else if (bar == null) {
                bar = new int[] {bottom - top + 1, bottom};
                bars.add(bar);
            } else {
                bar[0] = Math.max(bar[0], bottom - top + 1);
            }
        }
        assertEquals("bars drawn", 2, bars.size());
        int east = bars.get(0)[0], west = bars.get(1)[0];
        assertTrue("East (100) twice as tall as West (50): " + east + " / " + west, Math.abs(east - 2 * west) <= 2);
        assertEquals("bars stand on one baseline", bars.get(0)[1], bars.get(1)[1]);
    }
}
