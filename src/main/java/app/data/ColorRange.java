/*
 * Numeric interval with a fill colour, optional second colour, symbol, text and gradient settings,
 * where NaN marks an unset bound. parseRanges builds up to ten ranges from numbered options and
 * accepts two spellings for min, max and colour. resolveRanges prefers per-item ranges over
 * defaults and, when autoFill is on, sorts them and closes open upper ends.
 */
package app.data;

import app.chart2.GraphView;
import map.ParamChecks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import render.Color2;
import unnamed.TextMathUtils;

public class ColorRange {
    /**
     * Both bounds start unset, and parseRanges keeps a range only when at least one bound was
     * given.
     */
    public double min = Double.NaN, max = Double.NaN;
    public Color2 color, secondColor;
    public String symbol, text;
    public int fillMode, gradientType;

    public ColorRange() {}

    public ColorRange(double a, double b) {
        min = a; max = b;
    }

    public ColorRange(double a, double b, Color2 c) {
        min = a; max = b; color = c;
    }

    public static ArrayList parseRanges(GraphView options) {
        ArrayList result = new ArrayList();
        // Indices run from 1 to 10, and "rangeN_*" names take priority over "color_rangeN_*"
        // names.
        for (int i = 1; i <= 10; i++) {
            ColorRange r = new ColorRange();
            String s = options.getOption("range" + i + "_min");
            if (s == null) s = options.getOption("color_range" + i + "_min_value");
            if (s != null) r.min = ParamChecks.parseLenientDouble(s);
            s = options.getOption("range" + i + "_max");
            if (s == null) s = options.getOption("color_range" + i + "_max_value");
            if (s != null) r.max = ParamChecks.parseLenientDouble(s);
            s = options.getOption("range" + i + "_color");
            if (s == null) s = options.getOption("color_range" + i + "_fill_color");
            if (s != null) r.setColor(options.colorMapper.parseColor(s, false));
            s = options.getOption("range" + i + "_color2");
            if (s != null) {
                Color2 c = options.colorMapper.parseColor(s, false);
                if (c != null) r.secondColor = c.copy();
                else r.secondColor = null;
            }
            s = options.getOption("range" + i + "_symbol");
            if (s != null) r.symbol = s;
            s = options.getOption("range" + i + "_text");
            if (s != null) r.text = s;
            s = options.getOption("range" + i + "_filltype");
            if (s != null) {
                // Matching ignores case and uses substrings, so the "_double" names must be tested
                // first, because "gradient_topbottom_double" also contains "gradient_topbottom".
                s = s.toLowerCase();
                int gt = -1;
                if (s.contains("gradient_topbottom_double")) gt = 6;
                else if (s.contains("gradient_bottomtop_double")) gt = 7;
                else if (s.contains("gradient_leftright_double")) gt = 9;
                else if (s.contains("gradient_rightleft_double")) gt = 8;
                else if (s.contains("gradient_topbottom")) gt = 0;
                else if (s.contains("gradient_bottomtop")) gt = 1;
                else if (s.contains("gradient_leftright")) gt = 3;
                else if (s.contains("gradient_rightleft")) gt = 2;
                else if (s.contains("gradient_radial")) gt = 4;
                // An unrecognised fill type leaves fillMode and gradientType at 0.
                if (gt != -1) {
                    r.fillMode = 1;
                    r.gradientType = gt;
                }
            }
            if (!Double.isNaN(r.min) || !Double.isNaN(r.max)) result.add(r);
        }
        for (int i = result.size() - 1; i >= 0; i--) {
            if (Double.isNaN(((ColorRange)result.get(i)).min) && Double.isNaN(((ColorRange)result.get(i)).max)) result.remove(i);
        }
        return result;
    }

    /**
     * itemRanges is read with Integer keys 1 to 15; when it is non-null it replaces defaultRanges
     * entirely, even if filtering leaves the list empty. Otherwise the caller's defaultRanges list
     * may be sorted and changed in place.
     */
    public static List resolveRanges(Map itemRanges, List defaultRanges, boolean autoFill, double fallbackMax) {
        ArrayList filtered = new ArrayList();
        if (itemRanges != null) {
            for (int i = 1; i <= 15; i++) {
                ColorRange r = (ColorRange)itemRanges.get(i);
                if (r != null) {
                    // With autoFill on, ranges that have neither bound set are dropped.
                    if (autoFill && Double.isNaN(r.max) && Double.isNaN(r.min)) continue;
                    filtered.add(r);
                }
            }
            defaultRanges = filtered;
        } else if (defaultRanges == null) {
            defaultRanges = filtered;
        }
        // Without autoFill, or with no ranges left, the list is returned as it is, after a
        // zero-width (0, 0) range is added if it was empty, so callers always get at least one
        // range.
        if (!autoFill || defaultRanges.size() <= 0) {
            if (defaultRanges.size() == 0) {
                defaultRanges.add(new ColorRange(0.0, 0.0));
            }
            return defaultRanges;
        }
        Collections.sort(defaultRanges, new CellComparator(11));
        // An open upper end is closed at the next range's min: [0, NaN] followed by [10, 20]
        // becomes [0, 10] and [10, 20].
        for (int i = 0; i < defaultRanges.size(); i++) {
            if (Double.isNaN(((ColorRange)defaultRanges.get(i)).max) && i < defaultRanges.size() - 1 && !Double.isNaN(((ColorRange)defaultRanges.get(i + 1)).min)) {
                ((ColorRange)defaultRanges.get(i)).max = ((ColorRange)defaultRanges.get(i + 1)).min;
            }
        }
        // If the range returned by getFromEnd(…, 1) still has no max, it takes fallbackMax, unless
        // fallbackMax is itself NaN.
        if (Double.isNaN(((ColorRange)TextMathUtils.getFromEnd(defaultRanges, 1)).max) && !Double.isNaN(fallbackMax)) {
            ((ColorRange)TextMathUtils.getFromEnd(defaultRanges, 1)).max = fallbackMax;
        }
        if (defaultRanges.size() == 0) {
            defaultRanges.add(new ColorRange(0.0, 0.0));
        }
        return defaultRanges;
    }

    /**
     * Stores a copy of the given colour, or clears it when the colour is null.
     */
    public final void setColor(Color2 c) {
        if (c != null) color = c.copy();
        else color = null;
    }
}
