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

import java.util.function.IntPredicate;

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
    private static final String BAR_CHART = chart("badge_vert_bar");

    private static String chart(String badge) {
        return "{\"locale\":\"en-US\","
            + "\"components\":{\"graph\":{\"type\":\"graph\",\"badgetype\":\"" + badge + "\",\"datasource\":\"ds\"}},"
            + "\"datasources\":{\"ds\":{\"type\":\"item-value\",\"data\":{\"numRows\":2,\"numColumns\":2,\"datasource\":\"ds\",\"columns\":[\"Region\",\"Revenue\"],"
            + "\"rows\":[[\"East\",100],[\"West\",50]],"
            + "\"metadata\":[{\"type\":\"STRING\",\"column\":\"Region\"},{\"type\":\"DOUBLE\",\"column\":\"Revenue\",\"aggregation\":\"SUM\"}]}}}}";
    }

    private static Bitmap draw(ChartController chart, String json) throws Exception {
        chart.loadJson(json);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Renderer renderer = new Renderer();
        renderer.setCanvas(new Canvas(bitmap));
        chart.render(renderer);
        return bitmap;
    }

    @Test
    public void barChartDrawsABarForEachRowAtItsValue() throws Exception {
        ChartController chart = new ChartController(400, 300, 1f);
        Bitmap bitmap = draw(chart, BAR_CHART);

        // One series: each category's bar takes its step of the chart's colour ramp (East the first, West the last).
        GraphView view = (GraphView) chart.series.get(0);
        int[] east = barBox(bitmap, view.interpolateColor(0, 2));
        int[] west = barBox(bitmap, view.interpolateColor(1, 2));
        assertTrue("East bar drawn left of West", east[2] >= 0 && west[0] > east[2]);
        int eastHeight = east[3] - east[1] + 1, westHeight = west[3] - west[1] + 1;
        assertTrue("East (100) twice as tall as West (50): " + eastHeight + " / " + westHeight,
                westHeight > 20 && Math.abs(eastHeight - 2 * westHeight) <= 2);
        assertEquals("bars stand on one baseline", east[3], west[3]);
    }

    @Test
    public void lineChartRunsThroughEachRowAtItsValue() throws Exception {
        ChartController chart = new ChartController(400, 300, 1f);
        Bitmap bitmap = draw(chart, chart("badge_trendline"));
        // the line is the one coloured thing on the grey grid: East (100) at the top left, West (50) half way down
        int[] line = box(bitmap, p -> Color.alpha(p) == 255
                && Math.max(Color.red(p), Math.max(Color.green(p), Color.blue(p)))
                        - Math.min(Color.red(p), Math.min(Color.green(p), Color.blue(p))) > 40);
        assertTrue("line drawn across the plot: " + line[0] + ".." + line[2], line[2] - line[0] > 100);
        assertEquals("East's point at the top", 0, line[1], 2);
        assertEquals("West's point half way down", 150, line[3], 4);
    }

    /** The box (left, top, right, bottom) of the pixels of one colour; right is -1 when there are none. */
    private static int[] barBox(Bitmap bitmap, Color2 c) {
        int colour = Color.rgb(c.red, c.green, c.blue);
        return box(bitmap, p -> p == colour);
    }

    /** The box (left, top, right, bottom) of the pixels that match; right is -1 when there are none. */
    private static int[] box(Bitmap bitmap, IntPredicate matches) {
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (matches.test(bitmap.getPixel(x, y))) {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x);
                    box[3] = Math.max(box[3], y);
                }
            }
        }
        return box;
    }
}
