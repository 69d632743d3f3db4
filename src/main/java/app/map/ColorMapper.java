package app.map;

import app.chart2.GraphView;
import app.data.Cell;
import app.data.RuleEvaluator;
import app.data.DataColumn;
import render.Color2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns colour option values into colours and hands out series colours: the colour rules of the
 * chart when it has any (enabled), otherwise its palette, otherwise the default palette in
 * colors.
 */
public final class ColorMapper {

    /** The default series palette, used in order and repeated. */
    public Color2[] colors = {
            new Color2("#4B87B0"), new Color2("#F28E2B"), new Color2("#59A14F"), new Color2("#E15759"),
            new Color2("#76B7B2"), new Color2("#EDC948"), new Color2("#B07AA1"), new Color2("#9C755F")
    };
    /** Colour rules (Criterion), checked from the last to the first. */
    public List rules = new ArrayList();
    public boolean enabled;
    public ChartComponent chart;
    public HashMap entryCache;

    /**
     * A colour from option text ("#RRGGBB", "rgb(...)", "transparent"); null for empty text.
     * With muted set the colour comes back muted.
     */
    public Color2 parseColor(String value, boolean muted) {
        Color2 c = Color2.parse(value);
        return c != null && muted ? c.muted() : c;
    }

    /**
     * A text colour that reads well on the given fill: white on dark fills, slate on light ones.
     */
    public Color2 contrastFor(Color2 fill) {
        return fill != null && map.ParamChecks.isDarkColor(fill) ? Color2.WHITE : Color2.SLATE;
    }

    /**
     * The colour of the last rule that matches the cell, or null.
     */
    public Color2 mapColor(Cell cell, String name, String viewType) {
        if (cell == null || rules == null) {
            return null;
        }
        for (int i = rules.size() - 1; i >= 0; i--) {
            Color2 color = ((RuleEvaluator) rules.get(i)).matchRecord(cell);
            if (color != null) {
                return color;
            }
        }
        return null;
    }

    /**
     * count colours for a view: its palette colours in order, repeated as needed.
     */
    public ArrayList createColors(int count, int total, GraphView view, boolean reversed) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < count; i++) {
            result.add(view.getColorAt(reversed ? count - 1 - i : i));
        }
        return result;
    }

    /**
     * The steps of a named single-hue theme, from light to full strength of the theme colour.
     */
    public ArrayList getThemeColors(String theme) {
        Color2 base = theme != null ? Color2.parse(theme) : null;
        if (base == null) {
            base = colors[0];
        }
        ArrayList steps = new ArrayList();
        for (int i = 1; i <= 9; i++) {
            double t = i / 9.0;
            steps.add(new Color2((int) (255 + (base.red - 255) * t), (int) (255 + (base.green - 255) * t),
                    (int) (255 + (base.blue - 255) * t)));
        }
        return steps;
    }

    /** The palette colour of series index while the colour rules are on (enabled), otherwise fallback. */
    public Color2 pickColor(int index, Color2 fallback) {
        return enabled ? colorAt(index) : fallback;
    }

    public Color2 colorAt(int index) {
        return colors[Math.abs(index) % colors.length];
    }

    /** count colours of the default palette in order, repeated as needed. */
    public ArrayList generatePalette(int count) {
        ArrayList result = new ArrayList();
        for (int i = 0; i < count; i++) {
            result.add(colorAt(i));
        }
        return result;
    }

    /** The colour the theme's name-colour map gives the series name, or null. */
    public Color2 colorForName(DataColumn field, String name) {
        RangeTable theme = chart != null && chart.host != null ? chart.host.theme : null;
        Object c = theme != null && theme.index != null ? theme.index.get(name) : null;
        return c instanceof Color2 ? (Color2) c : null;
    }
}
