package app.map;

import map.ParamChecks;
import app.chart.ChartJsonParser;
import app.data.TreeNode;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Orders string keys as timestamps when period is set, otherwise as numbers, and falls back to
 * natural text order. Keys that are not Strings throw ClassCastException.
 */
public final class ValueComparator implements Comparator {
    public final String period;
    public final Map cache;
    public final String timeZone;
    public final Map lookup;
    public final String locale;

    public ValueComparator(String period, LinkedHashMap cache, String timeZone, HashMap lookup, String locale) {
        this.period = period;
        this.cache = cache;
        this.timeZone = timeZone;
        this.lookup = lookup;
        this.locale = locale;
    }

    @Override // java.util.Comparator
    @SuppressWarnings("unchecked")
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        if (this.period != null && this.period.length() > 0) {
            Long j3 = null;
            Long j2 = null;
            TreeNode treeNode = null;
            TreeNode treeNode2 = null;
            // A cached node supplies its stored version as the timestamp, and its type replaces
            // the key as the text to parse.
            if (this.cache != null) {
                treeNode = (TreeNode) this.cache.get(str);
                if (treeNode != null) {
                    j3 = treeNode.version;
                    str = treeNode.type;
                }
                treeNode2 = (TreeNode) this.cache.get(str2);
                if (treeNode2 != null) {
                    j2 = treeNode2.version;
                    str2 = treeNode2.type;
                }
            }
            if ("WEEK".equals(this.period)) {
                if (j3 == null || j3 == 0) {
                    // A parsed value of 0 counts as unparsed; for WEEK keys a year-week parse is
                    // tried next.
                    j3 = ChartJsonParser.parseDate(str, this.timeZone, this.locale, this.lookup);
                    if (j3 == 0) {
                        j3 = (long) ChartJsonParser.parseYearWeek(str);
                    }
                }
                if (j2 == null || j2 == 0) {
                    j2 = ChartJsonParser.parseDate(str2, this.timeZone, this.locale, this.lookup);
                    if (j2 == 0) {
                        j2 = (long) ChartJsonParser.parseYearWeek(str2);
                    }
                }
            } else {
                if (j3 == null || j3 == 0) {
                    j3 = ChartJsonParser.parseDate(str, this.timeZone, this.locale, this.lookup);
                }
                if (j2 == null || j2 == 0) {
                    j2 = ChartJsonParser.parseDate(str2, this.timeZone, this.locale, this.lookup);
                }
            }
            // Parsed timestamps are written back to the nodes so later comparisons of the same
            // keys skip parsing. If either side stays 0, the keys are compared as numbers instead.
            if (j3 != 0) {
                if (treeNode != null) {
                    treeNode.version = j3;
                }
                if (j2 != 0) {
                    if (treeNode2 != null) {
                        treeNode2.version = j2;
                    }
                    if (j3.longValue() == j2.longValue()) {
                        return 0;
                    }
                    return j3 > j2 ? 1 : -1;
                }
            }
        }
        double parseDoubleOr = ParamChecks.parseDoubleOr(str, Double.NaN);
        double valueOf2 = ParamChecks.parseDoubleOr(str2, Double.NaN);
        // If either side is not numeric, both are compared as text.
        if (Double.isNaN(parseDoubleOr) || Double.isNaN(valueOf2)) {
            return ParamChecks.naturalCompare(str, str2, true);
        }
        if (parseDoubleOr == valueOf2) {
            return 0;
        }
        return parseDoubleOr > valueOf2 ? 1 : -1;
    }
}
