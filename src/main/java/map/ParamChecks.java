package map;

import app.canvas.CanvasSink;
import app.map.ChartComponent;
import app.map.ChartStrings;
import app.map.ClipItem;
import app.map.Node2;
import app.map.ValueComparator;
import app.chart2.GraphView;
import app.chart2.ChartView2;
import app.data.Cell;
import app.data.DataColumn;
import app.data.Range;
import app.data.TreeNode;
import app.data.ValueIndex;
import app.locale.ChartLocalization;
import render.Color2;
import render.DrawItem;
import render.Fill;
import render.Path2;
import render.Point2;
import render.BaseRenderer;
import render.StrokeStyle;
import unnamed.TextMathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Utility and helper functions.
 * Contains date formatting, coordinate math, array operations, column type checks,
 * string parsing, statistical helpers, drawing helpers, and sorting.
 */
public abstract class ParamChecks {

    public static final char[] NUMERIC_NOISE_CHARS = { ' ', '"', '%', '$', ',', '¥', '￥', '€' };

	public static String monthLongName(String locale, Date dateAt) {
		return ChartLocalization.getLocalizedValue("MONTHLONGNAME_" + dateAt.getMonth(), locale);
	}

    public static double median(List vals) {
        if (vals != null && vals.size() == 0) return 0;
        java.util.Collections.sort(vals);
        if (vals.size() % 2 == 1) {
            return ((Double) vals.get((int) ((double) vals.size() / 2d))).doubleValue();
        } else {
            int arrPos = (int) ((double) vals.size() / 2d);
            return (((Double) vals.get(arrPos - 1)).doubleValue() + ((Double) vals.get(arrPos)).doubleValue()) / 2;
        }
    }

    public static DrawItem findHitItem(int xValue, int yValue, List items, CanvasSink target, Node2 st) {
        ClipItem clipItem = null;
        for (int k = items.size() - 1; k >= 0; k--) {
            clipItem = (ClipItem) items.get(k);
            if (clipItem != null && clipItem.shapes != null) {
                for (int j = clipItem.shapes.size() - 1; j >= 0; j--) {
                    DrawItem item = (DrawItem) clipItem.shapes.get(j);
                    if (item != null && item.pointInside(xValue, yValue, target)) {
                        item.applyStyle(st, clipItem);
                        return item;
                    }
                }
            }
        }
        return null;
    }

    // 1 = mean, 2 = zero, 3 = manual value, otherwise median
    public static double centerByMethod(List vals, int centerMethod, double add_value) {
        if (centerMethod == 1) {
            return mean(vals);
        } else if (centerMethod == 2) {
            return 0;
        } else if (centerMethod == 3) {
            return add_value;
        } else {
            return median(vals);
        }
    }

    public static int parseCenterMethod(String name) {
        if (name.equalsIgnoreCase("zero")) {
            return 2;
        }
        if (name.equalsIgnoreCase("mean")) {
            return 1;
        }
        if (name.equalsIgnoreCase("manual")) {
            return 3;
        }
        return 0;
    }

    /** Collects the values at or above (atLeast) or below the limit together with their bounds. */
    public static Range filterRange(List vals, boolean atLeast, double limit) {
        Range rng = new Range(Double.MAX_VALUE, -Double.MAX_VALUE);
        rng.items = new ArrayList();
        for (int i = 0; i < vals.size(); i++) {
            Double d = (Double) vals.get(i);
            double val = d.doubleValue();
            if (atLeast ? val >= limit : val < limit) {
                if (val > rng.max) {
                    rng.max = val;
                }
                if (val < rng.min) {
                    rng.min = val;
                }
                rng.items.add(d);
            }
        }
        return rng;
    }

    public static int findClassIndex(double value, List classes, boolean leftIncl, boolean checkLeft) {
        if (Double.isNaN(value)) return -1;
        if (value == 0 && checkLeft) return -1;
        Range rng;
        int classIndex = 0;
        for (Iterator it = classes.iterator(); it.hasNext(); ) {
            rng = (Range) it.next();
            if (leftIncl) {
                if (value >= rng.min && value <= rng.max) break;
            } else {
                if (value >= rng.min && value <= rng.max) break;
            }
            classIndex++;
        }
        if (value == ((Range) TextMathUtils.getFromEnd(classes, 1)).max) {
            classIndex = classes.size() - 1;
        }
        return classIndex < classes.size() ? classIndex : -1;
    }

    public static ArrayList computeBreaks(Range rng, boolean quantiles, int numClasses) {
        ArrayList classes = new ArrayList();
        if (rng.min == rng.max && !Double.isNaN(rng.min)) { // single value
            classes.add(new Range(rng.min, rng.min));
        } else if (quantiles) {
            List vals = rng.items;
            ArrayList valueCounts = new ArrayList();

            Collections.sort(vals);
            Double lastDouble = Double.NaN;
            int maxSame = 0;
            int distinctCount = 0;
            // count how often each distinct value occurs
            for (Double d : (List<Double>) vals) {
                if (!d.equals(lastDouble)) {
                    if (distinctCount > 0) {
                        valueCounts.add(new ValueIndex(lastDouble.doubleValue(), maxSame));
                    }
                    distinctCount++;
                    maxSame = 1;
                } else {
                    maxSame++;
                }
                lastDouble = d;
            }
            valueCounts.add(new ValueIndex(lastDouble.doubleValue(), maxSame));

            int itemsPerClass = rng.items.size() / numClasses;
            int itemsLeft = rng.items.size();

            int totalItem = 0, classStart = 0, val_i = 0;
            for (ValueIndex el_1 : (ArrayList<ValueIndex>) valueCounts) {
                if (numClasses == 1) {
                    classes.add(new Range(((ValueIndex) valueCounts.get(classStart)).value,
                            ((ValueIndex) TextMathUtils.getFromEnd(valueCounts, 1)).value));
                    break;
                }
                int count = el_1.index;
                int newTotal = totalItem + count;
                if (newTotal >= itemsPerClass) {
                    double dval = el_1.value;
                    if (classStart == val_i) {
                        classes.add(new Range(dval, dval));
                        classStart = val_i + 1;
                        numClasses--;
                        itemsLeft = itemsLeft - count;
                        itemsPerClass = itemsLeft / numClasses;
                    } else if (itemsPerClass - totalItem < newTotal - itemsPerClass) {
                        classes.add(new Range(((ValueIndex) valueCounts.get(classStart)).value, ((ValueIndex) valueCounts.get(val_i - 1)).value));
                        numClasses--;
                        itemsLeft = itemsLeft - totalItem;
                        itemsPerClass = itemsLeft / numClasses;
                        classStart = val_i;
                        totalItem = 0;
                    } else {
                        classes.add(new Range(((ValueIndex) valueCounts.get(classStart)).value, dval));
                        classStart = val_i + 1;
                        numClasses--;
                        itemsLeft = itemsLeft - (totalItem + count);
                        itemsPerClass = itemsLeft / numClasses;
                        totalItem = 0 - count;
                    }
                }
                totalItem = totalItem + count;
                val_i++;
            }
        } else {
            double valueRange = rng.max - rng.min;
            double tmp = valueRange / (double) numClasses;
            double startVal = rng.min;
            for (int j = 0; j < numClasses; j++) {
                classes.add(new Range(startVal, startVal + tmp));
                startVal += tmp;
            }
            // make sure the last class reaches the maximum
            if (((Range) TextMathUtils.getFromEnd(classes, 1)).max < rng.max) {
                ((Range) TextMathUtils.getFromEnd(classes, 1)).max = rng.max;
            }
        }

        return classes;
    }

    public static ArrayList mergeClassRanges(boolean addNaClass, List classes, int numClasses, double add_value, boolean addDemographics, Range rng_1, Range rng_2) {
        int numClasses_0 = numClasses / 2;
        if (addDemographics) {
            numClasses_0 = (numClasses - 1) / 2;
        }

        ArrayList breaks_1 = computeBreaks(rng_2, addNaClass, numClasses_0);
        ArrayList breaks_2 = computeBreaks(rng_1, addNaClass, numClasses_0);
        ArrayList result = new ArrayList();

        int upperStart = breaks_1.size();
        if (addDemographics) {
            upperStart++;
        }

        if (breaks_1.size() == 1 && Double.isNaN(((Range) breaks_1.get(0)).min) && Double.isNaN(((Range) breaks_1.get(0)).max)) {
            for (int k = 0; k < numClasses_0; k++) {
                classes.remove(0);
            }
            breaks_1.clear();
        } else if (breaks_1.size() == numClasses_0 && ((Range) breaks_1.get(0)).min == Double.MAX_VALUE && ((Range) breaks_1.get(numClasses_0 - 1)).max == -Double.MAX_VALUE) {
            for (int k = 0; k < numClasses_0; k++) classes.remove(0);
            breaks_1.clear();
        } else if (breaks_1.size() < numClasses_0) {
            int kk1 = numClasses_0 - 1;
            int cnt = numClasses_0;
            while (kk1 >= 0 && cnt > breaks_1.size()) {
                classes.remove(kk1);
                cnt--;
                kk1 = kk1 - 2;
            }
            kk1 = cnt - 1;
            while (kk1 >= 0 && cnt > breaks_1.size()) {
                classes.remove(kk1);
                cnt--;
                kk1 = kk1 - 2;
            }
        }
        if (breaks_2.size() == 1 && Double.isNaN(((Range) breaks_2.get(0)).min) && Double.isNaN(((Range) breaks_2.get(0)).max)) {
            for (int k = 0; k < numClasses_0; k++) {
                classes.remove(classes.size() - 1);
            }
            breaks_2.clear();
        } else if (breaks_2.size() == numClasses_0 && ((Range) breaks_2.get(0)).min == Double.MAX_VALUE && ((Range) breaks_2.get(numClasses_0 - 1)).max == -Double.MAX_VALUE) {
            for (int k = 0; k < numClasses_0; k++) {
                classes.remove(classes.size() - 1);
            }
            breaks_2.clear();
        } else if (breaks_2.size() < numClasses_0) {
            int kk1 = classes.size() - 1;
            while (kk1 >= upperStart && (classes.size() - upperStart) > breaks_2.size()) {
                classes.remove(kk1);
                kk1 = kk1 - 2;
            }
            kk1 = classes.size() - 1;
            while (kk1 >= upperStart && (classes.size() - upperStart) > breaks_2.size()) {
                classes.remove(kk1);
                kk1 = kk1 - 2;
            }
        }

        result.addAll(breaks_1);
        if (addDemographics) {
            result.add(new Range(add_value, add_value));
        }
        result.addAll(breaks_2);
        return result;
    }

    public static void clearLabels(List clipItems) {
        if (clipItems != null && clipItems.size() > 0) {
            for (Iterator allShapes = clipItems.iterator(); allShapes.hasNext(); ) {
                ClipItem clipItem = (ClipItem) allShapes.next();
                if (clipItem.shapes != null) {
                    for (Iterator it = clipItem.shapes.iterator(); it.hasNext(); ) {
                        DrawItem item = (DrawItem) it.next();
                        if (item != null) {
                            item.tag = null;
                        }
                    }
                }
            }
        }
    }

    public static void disposeAll(List clipItems) {
        if (clipItems != null && clipItems.size() > 0) {
            for (Iterator allShapes = clipItems.iterator(); allShapes.hasNext(); ) {
                ClipItem clipItem = (ClipItem) allShapes.next();
                if (clipItem != null) {
                    clipItem.clear2();
                }
            }
            clipItems.clear();
        }
    }

    public static double percentile(double fraction, ArrayList vals) {
        if (fraction == 0.5) {
            return median(vals);
        }
        double position = fraction * (vals.size() - 1) + 1;
        int upperIndex = (int) Math.floor(position);
        if (upperIndex >= vals.size()) {
            return ((Double) vals.get(vals.size() - 1)).doubleValue();
        }
        int lowerIndex = upperIndex - 1;
        return ((Double) vals.get(lowerIndex)).doubleValue() + (((Double) vals.get(upperIndex)).doubleValue() - ((Double) vals.get(lowerIndex)).doubleValue()) * (position % 1);
    }

    public static String convertPercentPattern(String formatVal) {
        if (formatVal.indexOf('%') > -1) { // convert to other formatter
            formatVal = ChartStrings.replaceAll(formatVal, "%Y", "yyyy", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%y", "yy", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%b", "MMM", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%f", "MMM", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%F", "MMM", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%m", "M", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%n", "MM", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%d", "d", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%e", "dd", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%a", "E", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%H", "HH", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%I", "h", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%p", "A", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%M", "mm", false);
            formatVal = ChartStrings.replaceAll(formatVal, "%S", "ss", false);
        }
        return formatVal;
    }

    public static String toSafeIdentifier(String csvValue, boolean longGeom) {
        if (csvValue == null) return null;
        if (!longGeom) csvValue = csvValue.trim();
        if (!longGeom && csvValue != null && csvValue.length() != 0) {
            char c0 = csvValue.charAt(0);
            if (c0 >= '0' && c0 <= '9') {
                if (csvValue.indexOf('.') > -1 && !Double.isNaN(parseLenientDouble(csvValue).doubleValue())) {
                    csvValue = csvValue.substring(0, csvValue.indexOf('.'));
                }
            }
        }
        String csvValueUpper = csvValue.toUpperCase();
        int iii = csvValueUpper.indexOf("SAINT");
        if (iii != -1) {
            csvValueUpper = TextMathUtils.concatThree(csvValueUpper.substring(0, iii), "ST", csvValueUpper.substring(iii + 5));
        }
        final char[] zipValueArr = new char[csvValueUpper.length()];
        int ci = 0;
        for (int i = 0; i < zipValueArr.length; i++) {
            char val = csvValueUpper.charAt(i);
            if (val < 127) {
                if ((val <= 90) && (val >= 65) || // A-Z
                   (val <= 57) && (val >= 48) || // digits 0-9
                    val == 95 || val == 45) { // underscore, dash
                    zipValueArr[ci] = val;
                    ci++;
                }
            } else if (val != '\u00a0') { // keep all non-ASCII except no-break space
                zipValueArr[ci] = val;
                ci++;
            }
        }
        return new String(zipValueArr, 0, ci);
    }

    public static void addTextItem(ChartComponent sink, BaseRenderer rect, String text, List dest_1, ClipItem dest_2) {
        if (sink.host != null && sink.host.isNoneSelected()) {
            DrawItem lab = new DrawItem(rect, null, null);
            lab.label = text;
            if (dest_1 != null) {
                dest_1.add(new ClipItem(lab));
            } else if (dest_2 != null) {
                dest_2.addShape(lab);
            }
        }
    }

    public static ArrayList collectValues(GraphView model) {
        ArrayList values = new ArrayList();
        if (!model.options2.enabled) {
            int type = model.chartType;
            if (type != 19 && type != 21) {
                for (DataColumn column = model.dataModel.firstVisibleRow(); column != null; column = model.dataModel.nextVisibleRow(column)) {
                    if (model.chartType == 13) {
                        ArrayList cellValues = new ArrayList();
                        for (Cell cell : (Collection<Cell>) column.cells.values()) {
                            if (cell != null && cell.text != null && !cell.hasFlag() && !cell.hasHeaderFlag()
                                    && !Double.isNaN(cell.getChildValue(0)) && DataColumn.isIncluded(cell, false)) {
                                cellValues.add(Double.valueOf(cell.getChildValue(0)));
                            }
                        }
                        values.addAll(cellValues);
                    } else {
                        values.addAll(column.collectValidValues(true));
                    }
                }
                return values;
            }
        }
        for (DataColumn column = model.dataModel.firstVisibleColumn(); column != null; column = model.dataModel.nextVisibleColumn(column)) {
            int type = model.chartType;
            if (type != 19 && type != 21) {
                values.add(Double.valueOf(column.getTotal()));
            } else {
                for (Cell cell : (Collection<Cell>) column.cells.values()) {
                    values.add(Double.valueOf(cell.getComputedValue()));
                }
            }
        }
        return values;
    }

    public static double niceRoundUp(double max, boolean asPerc) {
        if (asPerc) {
            max = max * 100d;
        }
        if (max > 100) {
            double maxTens = 10;
            while (max / maxTens > 1) {
                maxTens = maxTens * 10;
            }
            maxTens = maxTens / 10;
            double test = maxTens * (Math.floor(max / maxTens) + 1);
            if (asPerc) return test / 100d;
            return test;
        } else {
            if (asPerc) return 1d;
            return 100d;
        }
    }

    public static Point2 unitVector(double angle) {
    	angle = angle * 0.0174533333333;
        double c = Math.cos(angle);
        double s = Math.sin(angle);
        double vx = roundNearZero(c);
        double vy = roundNearZero(s);
        return new Point2(vx, vy);
    }

    public static boolean isNumericType(String colType) {
        return colType != null && (colType.equals("LONG") || colType.equals("DECIMAL") || colType.equals("DOUBLE"));
    }

    public static void renderAll(CanvasSink target, List clipItems) {
        if (clipItems != null && clipItems.size() > 0) {
            Iterator allShapes = clipItems.iterator();
            while (allShapes.hasNext()) {
                ClipItem clipItem = (ClipItem) allShapes.next();
                if (clipItem != null && !clipItem.drawn) {
                    clipItem.draw(target);
                }
            }
        }
    }

    public static Point2 polarOffset(double dist, double deg) {
        Point2 unit = unitVector(deg);
        return new Point2(unit.x * dist, unit.y * dist);
    }

    public static double max(ArrayList vals) {
        if (vals.size() == 0) return 0;
        double maxValue = -Double.MAX_VALUE;
        for (Double d : (ArrayList<Double>) vals) {
            if (d > maxValue) maxValue = d;
        }
        return maxValue;
    }

    public static int dayOfMonth(long timeInMillis) {
        if (timeInMillis == 0) return 0;
        return new Date(timeInMillis).getDate();
    }

	public static Date parseDateWithPattern(String checkVal, String formatVal) {
		String splitWith = "/";
		if (!formatVal.contains(splitWith)) {
			splitWith = ".";
			if (formatVal.contains(splitWith)) {
				splitWith = "\\.";
			} else {
				splitWith = "-";
				if (formatVal.contains(splitWith)) {
					splitWith = "-";
				} else {
					splitWith = null;
				}
			}
		}
		if (splitWith != null) {
			String[] formatSplit = formatVal.split(splitWith);
			String[] checkSplit = checkVal.split(splitWith);
			Date dt = new Date();
			if (formatSplit.length == 3 && checkSplit.length == 3) {
				int yearVal;
				int year = dt.getYear(), month = dt.getMonth(), day = 1;
				for (int i = 0; i < 3; i++) {
					if (formatSplit[i] != null) {
						if (formatSplit[i].equals("yyyy") || formatSplit[i].equals("YYYY")) {
							yearVal = parseIntOr(checkSplit[i].trim(), -1);
							if (yearVal >= 1900 && yearVal <= 2200) {
								year = yearVal - 1900;
							} else {
								dt = null;
							}
						} else if (formatSplit[i].equals("MM")) {
							int monthVal = parseIntOr(checkSplit[i].trim(), -1);
							if (monthVal >= 1 && monthVal <= 12) {
								month = monthVal - 1;
							} else {
								dt = null;
							}
						} else if (formatSplit[i].equals("dd") || formatSplit[i].equals("d")) {
							int dayVal = parseIntOr(checkSplit[i].trim(), -1);
							if (dayVal >= 1 && dayVal <= 31) {
								day = dayVal;
							} else {
								dt = null;
							}
						} else {
							dt = null;
						}
					} else {
						dt = null;
					}
					// date is no longer valid, bug out on loop
					if (dt == null) {
						return null;
					}
				}
				return new Date(year, month, day);
			}
		}
		return null;
	}

    public static double roundNearZero(double d) {
        if (d > 0) {
            if (d > .999) d = 1;
            if (d < .0001) d = 0;
        } else {
            if (d < -.999) d = -1;
            if (d > -.0001) d = 0;
        }
        return d;
    }

    public static double min(ArrayList vals) {
        if (vals.size() == 0) return 0;
        double minValue = Double.MAX_VALUE;
        for (Double d : (ArrayList<Double>) vals) {
            if (d < minValue) minValue = d;
        }
        return minValue;
    }

    public static boolean isTrueString(String str) {
        if ("true".equalsIgnoreCase(str)) {
            return true;
        }
        return false;
    }

    public static boolean isFalseString(String str) {
        if ("false".equalsIgnoreCase(str)) {
            return true;
        }
        return false;
    }

    public static int naturalCompare(String str1, String str2, boolean secondRound) {
        if (str1 == null || str1.length() <= 0) {
			return ((str2 == null || str2.length() <= 0) ? 0 : -1);
        } else if (str2 == null || str2.length() <= 0) {
            return 1;
        }
        for (int i = 0; i < str1.length(); i++) {
            if (i >= str2.length()) {
                return 1;
            }
            char char1 = Character.toUpperCase(str1.charAt(i));
            char char2 = Character.toUpperCase(str2.charAt(i));
            if (secondRound && (char1 >= '0' && char1 <= '9' && char2 >= '0' && char2 <= '9')) {
                // compare runs of digits by their numeric value
                String numberParte1 = str1.substring(i);
                String numberParte2 = str2.substring(i);
                String numberStr1 = leadingTextPrefix(numberParte1);
                String numberStr2 = leadingTextPrefix(numberParte2);
				long num1 = parseLongOrZero(numberStr1).longValue();
				long num2 = parseLongOrZero(numberStr2).longValue();
                if (num1 > num2) return 1;
                return (num2 > num1 ? -1 : naturalCompare(numberParte1.substring(numberStr1.length()), numberParte2.substring(numberStr2.length()),
                  true));
            } else if (char1 > char2) {
                return 1;
            } else if (char2 > char1) {
                return -1;
            }
        }
        if (str2.length() > str1.length()) {
            return -1;
        }
        return 0;
    }

    public static String leadingTextPrefix(String str) {
        int i = 0;
        String r = "";
        while (i < str.length()) {
            char ch = str.charAt(i);
            if (ch < '0' || ch > '9') {
                r = str.substring(0, i);
                break;
            }
            i++;
        }
        if (r.length() == 0) {
            r = str;
        }
        return r;
    }

    public static String formatDateTime(long value, String format, String locale, String timeZoneName) {
        String pattern = format;
        int fwKey = 0;
        if (format.startsWith("L")) {
            format = ChartLocalization.getLocalizedValue(format, locale);
            if (format != null) pattern = format;
        }
        if (pattern.length() > 0) {
            // box each run of equal pattern letters as <*...*>, a backslash escapes the next char
            char prevChar = '\u0000';
            StringBuilder patternBoxed = new StringBuilder();
            for (int ij = 0; ij < pattern.length(); ij++) {
                if (prevChar != pattern.charAt(ij)) {
                    if (fwKey > 0) {
                        patternBoxed.append("*>");
                        fwKey = 0;
                    }
                    if (pattern.charAt(ij) == '\\') {
                        if (ij + 1 < pattern.length()) {
                            ij++;
                        }
                    } else {
                        patternBoxed.append("<*");
                        fwKey = 1;
                    }
                }
                prevChar = pattern.charAt(ij);
                patternBoxed.append(prevChar);
            }
            if (fwKey > 0) {
                patternBoxed.append("*>");
            }
            pattern = patternBoxed.toString();
        }
        if (pattern != null) {
            if (value == 123456789) value = 0;
            Date d = new Date(value);
            int hour = d.getHours();
            boolean isPm = hour >= 12;
            int hour12 = hour > 12 ? hour - 12 : hour;
            if (hour12 == 0) hour12 = 12;
            String boxedTag = findTag(pattern, "H");
            if (boxedTag != null) {
                String replace = String.valueOf(hour);
                if (boxedTag.length() > 5) {
                    replace = twoDigits(hour);
                }
                pattern = ChartStrings.replaceAll(pattern, boxedTag, replace, false);
            }
            boxedTag = findTag(pattern, "k");
            if (boxedTag != null) {
                String replace = String.valueOf(hour);
                if (boxedTag.length() > 5) {
                    replace = twoDigits(hour);
                }
                pattern = ChartStrings.replaceAll(pattern, boxedTag, replace, false);
            }
            boxedTag = findTag(pattern, "h");
            if (boxedTag != null) {
                String replace = String.valueOf(hour12);
                if (boxedTag.length() > 5) {
                    replace = twoDigits(hour12);
                }
                pattern = ChartStrings.replaceAll(pattern, boxedTag, replace, false);
            }
            boxedTag = findTag(pattern, "a");
            if (boxedTag != null) {
                String replace = isPm ? ChartLocalization.getLocalizedValue("LOWER_PM", locale) :
                  ChartLocalization.getLocalizedValue("LOWER_AM", locale);
                pattern = ChartStrings.replaceAll(pattern, boxedTag, replace, false);
            }
            boxedTag = findTag(pattern, "A");
            if (boxedTag != null) {
                String replace = isPm ? ChartLocalization.getLocalizedValue("PM", locale) :
                  ChartLocalization.getLocalizedValue("AM", locale);
                pattern = ChartStrings.replaceAll(pattern, boxedTag, replace, false);
            }
            boxedTag = findTag(pattern, "m");
            if (boxedTag != null) {
                String replace = twoDigits(d.getMinutes());
                pattern = ChartStrings.replaceAll(pattern, boxedTag, replace, false);
            }
            boxedTag = findTag(pattern, "s");
            if (boxedTag != null) {
                String replace = twoDigits(d.getSeconds());
                pattern = ChartStrings.replaceAll(pattern, boxedTag, replace, false);
            }
            boxedTag = findTag(pattern, "S");
            if (boxedTag != null) {
                String replace = Integer.toString((int) (d.getTime() % 1000));
                if (replace.length() == 2) {
                    replace = "0" + replace;
                } else if (replace.length() == 1) {
                    replace = "00" + replace;
                }
                pattern = ChartStrings.replaceAll(pattern, boxedTag, replace, false);
            }
            pattern = replaceYear(d, replaceYear(d, pattern, "y"), "Y");
            boxedTag = findTag(pattern, "E");
            if (boxedTag != null) {
                // day of week name, long or short
                if (boxedTag.length() > 7) {
                    pattern = ChartStrings.replaceAll(pattern, boxedTag, dayLongName(locale, d), false);
                } else {
                    pattern = ChartStrings.replaceAll(pattern, boxedTag,
                      ChartLocalization.getLocalizedValue("DAYSHORTNAME_" + (d.getDay() + 1), locale), false);
                }
            }
            boxedTag = findTag(pattern, "e");
            if (boxedTag != null) {
                int day = d.getDay();
                String replace = String.valueOf(day);
                if (boxedTag.length() > 5) {
                    replace = twoDigits(day);
                }
                pattern = ChartStrings.replaceAll(pattern, boxedTag, replace, false);
            }
            boxedTag = findTag(pattern, "M");
            if (boxedTag != null) {
                if (boxedTag.length() > 7) {
                    pattern = ChartStrings.replaceAll(pattern, boxedTag, monthLongName(locale, d), false);
                } else if (boxedTag.length() == 7) {
                    String localizedVal = ChartLocalization.getLocalizedValue("MONTHSHORTNAME_" + d.getMonth(), locale);
                    pattern = ChartStrings.replaceAll(pattern, boxedTag, localizedVal, false);
                } else {
                    int month = d.getMonth() + 1;
                    String replace = String.valueOf(month);
                    if (boxedTag.length() > 5) {
                        replace = twoDigits(month);
                    }
                    pattern = ChartStrings.replaceAll(pattern, boxedTag, replace, false);
                }
            }
            pattern = replaceDayOfMonth(d, "D", replaceDayOfMonth(d, "d", pattern));
            boxedTag = findTag(pattern, "X");
            if (boxedTag != null) {
                String epoche = "" + d.getTime();
                pattern = ChartStrings.replaceAll(pattern, boxedTag, epoche, false);
            }
            boxedTag = findTag(pattern, "z");
            if (boxedTag != null) {
                pattern = ChartStrings.replaceAll(pattern,
                  boxedTag, (timeZoneName == null ? "" : timeZoneName), false);
            }
            // remove all boxes
            if (pattern.length() > 0) {
                while (pattern.indexOf("<*") > -1) {
                    pattern = ChartStrings.replaceAll(pattern, "<*", "", false);
                }
                while (pattern.indexOf("*>") > -1) {
                    pattern = ChartStrings.replaceAll(pattern, "*>", "", false);
                }
            }
        }
        return pattern;
    }

    public static String twoDigits(int i) {
        String twoDigit = Integer.toString(i);
        if (twoDigit.length() < 2) twoDigit = "0" + twoDigit;
        return twoDigit;
    }

    public static String findTag(String text, final String tagName) {
        int start = text.indexOf("<*" + tagName);
        if (start > -1) {
            int end = text.indexOf("*>", start);
            if (end > -1) {
                return text.substring(start, end + 2);
            }
        }
        return null;
    }

    public static String replaceDayOfMonth(Date d, String bracketSign, String pattern) {
        String boxedTag = findTag(pattern, bracketSign);
        if (boxedTag != null) {
            int day = d.getDate();
            String replace = String.valueOf(day);
            if (boxedTag.length() > 5) {
                replace = twoDigits(day);
            }
            pattern = ChartStrings.replaceAll(pattern, boxedTag, replace, false);
        }
        return pattern;
    }

    public static String replaceYear(Date d, String cyear, String bracketSign) {
        String boxedTag = findTag(cyear, bracketSign);
        if (boxedTag != null) {
            int year = d.getYear() + 1900;
            String replace = String.valueOf(year);
            if (boxedTag.length() < 8 && boxedTag.length() > 5) {
                replace = (year + "").substring(2);
            }
            cyear = ChartStrings.replaceAll(cyear, boxedTag, replace, false);
        }
        return cyear;
    }

    public static String dayLongName(String locale, Date dateAt) {
        return ChartLocalization.getLocalizedValue("DAYLONGNAME_" + (dateAt.getDay() + 1), locale);
    }

    public static String stackTraceToString(Exception ex) {
        StringBuilder stack_t = new StringBuilder();
        stack_t.append(ex.getMessage());
        StackTraceElement[] ste = ex.getStackTrace();
        if (ste != null) {
            for (StackTraceElement child_1 : ste) {
                stack_t.append("\n");
                stack_t.append(child_1.toString());
            }
        }
        return stack_t.toString();
    }

    public static int parseOffsetMinutes(String checkVal) {
        int offsetVal = 0;
        if (checkVal.length() > 3) {
            boolean plus1h = true;
            if (checkVal.startsWith("+")) {
                checkVal = checkVal.substring(1, checkVal.length());
            } else if (checkVal.startsWith("-")) {
                checkVal = checkVal.substring(1, checkVal.length());
                plus1h = false;
            }
            int hh = parseIntOr(checkVal.substring(0, 2), 0);
            int len = checkVal.length();
            offsetVal = hh * 60 + parseIntOr(checkVal.substring(len - 2, len), 0);
            if (!plus1h) {
                offsetVal = offsetVal * -1;
            }
        }
        return offsetVal;
    }

    public static boolean isDateType(String colType) {
        return colType.equals("DATE") || colType.equals("DATETIME");
    }

    public static double sum(List values) {
        double total = 0;
        for (Double v : (List<Double>) values) {
            total += v.doubleValue();
        }
        return total;
    }

    public static long shiftMonthDate(long current, int delta, int lastDayN) {
        Date to = null;
        Date oldDate = new Date(current);
        int targetMonth = oldDate.getMonth() + delta;
        int oldYear = oldDate.getYear();
        if (lastDayN == -1) {
            to = new Date(oldYear, targetMonth + 1, 1); // next month+
            to = new Date(to.getTime() - 86400 * 1000); // one day earlier
        } else {
            to = new Date(oldYear, targetMonth, lastDayN);
        }
        return to.getTime();
    }

    // shifts by whole weeks plus ten hours and truncates to the start of that day
    public static long weekToDate(int week, long base) {
        Date date = new Date(week * 604800000L + base + 36000000L);
        int day = date.getDate();
        int month = date.getMonth();
        int year = date.getYear();
        return new Date(year, month, day).getTime();
    }

    public static double stdDevBound(double sdNum, ArrayList items) {
        boolean increase = true;
        if (sdNum < 0) {
            sdNum = sdNum * -1;
            increase = false;
        }
        double mean = mean(items);
        ArrayList sdArgs = new ArrayList(items.size());
        for (double val : (ArrayList<Double>) items) {
            double sub = val - mean;
            sdArgs.add(Double.valueOf(sub * sub));
        }
        double sdFinal = mean(sdArgs);
        sdFinal = Math.sqrt(sdFinal) * sdNum;
        return increase ? mean + sdFinal : mean - sdFinal;
    }

    public static double mean(List values) {
        if (values != null && values.size() == 0) return 0;
        return sum(values) / (double) values.size();
    }

    public static double percentChange(double compareData, double currentData) {
        double actualDiff = currentData / compareData - 1;
        if (currentData > compareData && actualDiff < 0) {
            actualDiff = actualDiff * -1;
        }
        if (currentData < compareData && actualDiff > 0) {
            actualDiff = actualDiff * -1;
        }
        return actualDiff;
    }

    /**
     * The calendar year of a time in the default time zone, like the other date helpers here.
     */
    public static int yearOf(long timeInMillis) {
        return new Date(timeInMillis).getYear() + 1900;
    }

    public static boolean hasTimeComponent(long currentData) {
        if (currentData != 0) {
            Date dateFmt = new Date((long) currentData);
            if (dateFmt.getMinutes() != 0 || dateFmt.getSeconds() != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDarkColor(Color2 c) {
        int alpha = c.alpha;
        if (alpha != 0 && alpha < 80) return true;
        return c.red * 0.299 + c.green * 0.587 + c.blue * 0.114 > 186;
    }

    public static List thinOut(int numDivisions, ArrayList orig, boolean midpoint) {
        if (!midpoint || numDivisions == orig.size() || numDivisions >= orig.size())
            return orig;
        ArrayList sparserRetval = new ArrayList();
        if (numDivisions == 1) {
            sparserRetval.add(TextMathUtils.getFromEnd(orig, 2));
        } else if (numDivisions == 2) {
            sparserRetval.add(orig.get(1));
            sparserRetval.add(orig.get(orig.size() - 1));
        } else {
            // drop every second entry, first starting next to the end, then from the end
            for (int u = (orig.size() - 2); u >= 0 && orig.size() > numDivisions; u = u - 2) {
                orig.remove(u);
            }
            for (int u = (orig.size() - 1); u >= 0 && orig.size() > numDivisions; u = u - 2) {
                orig.remove(u);
            }
            sparserRetval = orig;
        }
        return sparserRetval;
    }

	public static double parseDoubleOr(String str, double defaultVal) {
		if (str == null || str.length() == 0) {
			return defaultVal;
		}
		Double dval = parseLenientDouble(str);
		return (Double.isNaN(dval) ? defaultVal : dval);
	}

	public static int parseIntOr(String str, int defaultVal) {
		if (str == null || str.length() == 0) {
			return defaultVal;
		}
		try {
			return Integer.parseInt(str);
		} catch (Exception ex) {
			return defaultVal;	
		}
	}

	public static Double parseLenientDouble(String checkVal) {
		if (checkVal == null || checkVal.length() == 0) {
			return Double.NaN;
		}
		try {
			char c = checkVal.charAt(0);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c  <= 'Z')) {
				return Double.NaN;
			}
			c = checkVal.charAt(checkVal.length() - 1);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c  <= 'Z')) {
				return Double.NaN;
			}
			return Double.parseDouble(checkVal);
		} catch (Exception ex1) {
			checkVal = checkVal.replaceAll("\u00A0", " ").trim();
			if (checkVal.length() == 0) {
				return Double.NaN;
			} else {
				if (checkVal.indexOf('/') > -1) {
					// do not parse dates as double...
					return Double.NaN;
				} else if (checkVal.indexOf('.') != checkVal.lastIndexOf('.')) {
					// 05.05.2013
					return Double.NaN;
				}
			}
			boolean isNeg = false;
			StringBuilder parsableB = new StringBuilder();
			for (int ii = 0; ii < checkVal.length(); ii++) {
				char val = checkVal.charAt(ii);
				if (val >= '0' && val <= '9') {
					parsableB.append(val);
				} else if (val == '.') {
					parsableB.append(val);
				} else if (val == '-') {
					if (isNeg) {
						return Double.NaN;
					}
					parsableB.append(val);
					isNeg = true;
				} else if (val == '(' || val == ')') {
					parsableB.append(val);
				} else {
					boolean isNoise = false;
					for (char noiseC : NUMERIC_NOISE_CHARS) {
						if (noiseC == val) {
							isNoise = true;
							break;
						}
					}
					if (!isNoise) {
						// not a numeric and not noise
						return Double.NaN;
					}
				}
			}
			String checkVal_1 = parsableB.toString();
			// accounting notation: (123) means -123
			if (checkVal_1.length() > 2 && checkVal_1.charAt(0) == '(' &&
			checkVal_1.charAt(checkVal_1.length() - 1) == ')') {
				checkVal_1 = TextMathUtils.concatTwo("-", checkVal_1.substring(1, checkVal_1.length() - 1));
			}
			try {
				return Double.parseDouble(checkVal_1);
			} catch (Exception e) {
				return Double.NaN;
			}
		}
	}

	public static Long parseLongOrZero(String str) {
		try {
			if (str != null && str.length() > 0) {
				char c = str.charAt(0);
				if ((c >= 'a' && c <= 'z') || (c >= 'A' && c  <= 'Z')) {
					return 0l;
				}
			}
			return Long.parseLong(str);
		} catch (Exception ex1) {
			return 0l;	
		}
	}

	public static boolean approxEquals(double d1, double d2) {
		// tolerance of one millionth of d1
		double varianz = d1 / 1000000;
		if (d1 >= 0 && d1 >= (d2 - varianz) && d1 <= (d2 + varianz)) return true;
		if (d1 <= 0 && d2 >= (d1 + varianz) && d2 <= (d1 - varianz)) return true;
		return false;
	}

    // maps a transparency percentage (0..100) to an alpha value (255..0)
    public static int transparencyToAlpha(String value) {
        int percent = parseIntOr(value, 0);
        if (percent > 100) {
            percent = 100;
        }
        return (int) (((percent >= 0 ? percent : 0) - 100) * -2.55);
    }

    public static ClipItem addHatching(ClipItem target, Color2 color, BaseRenderer rect, ChartView2 view, boolean dense, boolean clip, boolean border) {
        int spacing = dense ? 6 : 10;
        boolean horizontal = view.flipped;
        int step = 3;
        int lineWidth;
        if (horizontal && rect.height < 60.0 || !horizontal && rect.width < 60.0) {
            if (dense) {
                lineWidth = 1;
                spacing = 3;
            } else {
                spacing = 5;
                lineWidth = 1;
            }
        } else {
            lineWidth = 2;
        }
        if (dense) {
            lineWidth = 1;
        } else {
            step = spacing;
        }
        ClipItem result;
        if (target == null) {
            result = new ClipItem();
        } else {
            result = target;
        }
        if (clip) {
            DrawItem start = new DrawItem(rect, null, null);
            start.clipped = true;
            result.addShape(start);
        }
        result.addShape(new DrawItem(rect, Fill.CLEAR_FILL, null));
        double diagonal = rect.width + rect.height;
        double x = rect.left + (double) step;
        // diagonal lines across the rectangle, at most 2000 of them
        for (int count = 0; x < rect.left + diagonal && count < 2000; count++, x += step) {
            double y = rect.top;
            DrawItem line = new DrawItem(new Path2(x, y, x - diagonal, y + diagonal), null, new StrokeStyle(color, lineWidth));
            line.markDirty();
            result.addShape(line);
        }
        if (border) {
            result.addShape(new DrawItem(rect, null, new StrokeStyle(color, lineWidth)));
        }
        if (clip) {
            DrawItem end = new DrawItem();
            end.clipped = true;
            result.addShape(end);
        }
        return result;
    }

    public static ClipItem createHatching(Color2 color, DrawItem item, ChartView2 view) {
        BaseRenderer rect = item.path.getBounds();
        boolean horizontal = view.flipped;
        int step;
        int lineWidth;
        if (horizontal && rect.height < 60.0 || !horizontal && rect.width < 60.0) {
            step = 5;
            lineWidth = 1;
        } else {
            step = 10;
            lineWidth = 2;
        }
        ClipItem result = new ClipItem();
        DrawItem start = new DrawItem(item.path, null, null);
        start.clipped = true;
        result.addShape(start);
        result.addShape(new DrawItem(item.path, Fill.CLEAR_FILL, null));
        double diagonal = rect.width + rect.height;
        double x = rect.left + (double) step;
        // diagonal lines across the shape's bounds, at most 2000 of them
        for (int count = 0; x < rect.left + diagonal && count < 2000; count++, x += step) {
            double y = rect.top;
            DrawItem line = new DrawItem(new Path2(x, y, x - diagonal, y + diagonal), null, new StrokeStyle(color, lineWidth));
            line.markDirty();
            result.addShape(line);
        }
        result.addShape(new DrawItem(item.path, null, new StrokeStyle(color, lineWidth)));
        DrawItem end = new DrawItem();
        end.clipped = true;
        result.addShape(end);
        return result;
    }

    public static void sortByField(ArrayList vals, TreeNode axis, String colName, String locale) {
        if (vals.size() > 0) {
            String tagName = null;
            HashMap monthIndex = null;
            if (colName != null && (axis != null && axis.nullable)) {
                if (colName.equals("MONTH")) {
                    tagName = "CalendarMonth";
                    monthIndex = monthShortNameIndex(locale);
                } else if (colName.equals("QUARTER")) {
                    tagName = "CalendarQuarter";
                }
            }
            java.util.Collections.sort(vals, new ValueComparator(colName, (axis == null ? null : axis.children),
			        tagName, monthIndex, locale));
        }
    }

    public static HashMap monthShortNameIndex(String locale) {
        HashMap shortIndex = new HashMap();
        for (int i = 0; i < 12; i++) {
            shortIndex.put(ChartLocalization.getLocalizedValue("MONTHSHORTNAMESTDCAL_" + i,
                    locale).toLowerCase(), Integer.valueOf(i));
        }
        return shortIndex;
    }
}
