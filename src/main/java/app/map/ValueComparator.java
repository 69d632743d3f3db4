/*
 * Orders string keys as times when a period is set and both keys yield a non-zero time,
 * numerically when both parse as doubles, and otherwise with ParamChecks.naturalCompare. The cache
 * maps a key to a TreeNode whose type replaces the key and whose version holds a time parsed
 * earlier. compare writes newly parsed times back into those nodes, so later comparisons skip
 * parsing. timeZone, locale and lookup are only passed on to ChartJsonParser.parseDate.
 */
package app.map;

import map.ParamChecks;
import app.chart.ChartJsonParser;
import app.data.TreeNode;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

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
    public final int compare(Object left, Object right) {
        String leftKey = (String) left;
        String rightKey = (String) right;
        if (this.period != null && this.period.length() > 0) {
            Long leftTime = null;
            Long rightTime = null;
            TreeNode leftNode = null;
            TreeNode rightNode = null;
            // A cached node swaps its type in for the key, and that substituted key also feeds the
            // numeric and natural fallbacks below.
            if (this.cache != null) {
                leftNode = (TreeNode) this.cache.get(leftKey);
                if (leftNode != null) {
                    leftTime = leftNode.version;
                    leftKey = leftNode.type;
                }
                rightNode = (TreeNode) this.cache.get(rightKey);
                if (rightNode != null) {
                    rightTime = rightNode.version;
                    rightKey = rightNode.type;
                }
            }
            if ("WEEK".equals(this.period)) {
                // A time of 0 counts as not yet parsed. For WEEK, a date parse that yields 0 is
                // retried with parseYearWeek.
                if (leftTime == null || leftTime == 0) {
                    leftTime = ChartJsonParser.parseDate(leftKey, this.timeZone, this.locale, this.lookup);
                    if (leftTime == 0) {
                        leftTime = (long) ChartJsonParser.parseYearWeek(leftKey);
                    }
                }
                if (rightTime == null || rightTime == 0) {
                    rightTime = ChartJsonParser.parseDate(rightKey, this.timeZone, this.locale, this.lookup);
                    if (rightTime == 0) {
                        rightTime = (long) ChartJsonParser.parseYearWeek(rightKey);
                    }
                }
            } else {
                if (leftTime == null || leftTime == 0) {
                    leftTime = ChartJsonParser.parseDate(leftKey, this.timeZone, this.locale, this.lookup);
                }
                if (rightTime == null || rightTime == 0) {
                    rightTime = ChartJsonParser.parseDate(rightKey, this.timeZone, this.locale, this.lookup);
                }
            }
            // The left node keeps its time whenever that time is non-zero, the right node only
            // when both are. If either time is 0, the keys fall through to the checks below.
            if (leftTime != 0) {
                if (leftNode != null) {
                    leftNode.version = leftTime;
                }
                if (rightTime != 0) {
                    if (rightNode != null) {
                        rightNode.version = rightTime;
                    }
                    if (leftTime.longValue() == rightTime.longValue()) {
                        return 0;
                    }
                    return leftTime > rightTime ? 1 : -1;
                }
            }
        }
        // For example, with no period "10" and "9" parse to 10.0 and 9.0 and compare as 1. "10"
        // against "x" goes to natural comparison with its flag set to true.
        double leftNumber = ParamChecks.parseDoubleOr(leftKey, Double.NaN);
        double rightNumber = ParamChecks.parseDoubleOr(rightKey, Double.NaN);
        if (Double.isNaN(leftNumber) || Double.isNaN(rightNumber)) {
            return ParamChecks.naturalCompare(leftKey, rightKey, true);
        }
        if (leftNumber == rightNumber) {
            return 0;
        }
        return leftNumber > rightNumber ? 1 : -1;
    }
}
