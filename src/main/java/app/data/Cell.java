/*
 * Models one cell of tabular chart data. A cell holds either text or a number, plus an optional
 * computed value and an optional bound that take part in min, max and range queries. An optional
 * array of child cells holds the row's other cells. Two column descriptors supply header names,
 * totals, weights and flags. Most accessors return a neutral default (null, "", 0 or 1.0) when the
 * descriptor they read is absent, and NaN marks an unset number, computed value or bound.
 */
package app.data;

import app.chart.ChartJsonParser;
import app.chart2.ChartView2;
import app.map.ChartStrings;
import map.ParamChecks;
import app.map.FormatOptions;
import unnamed.TextMathUtils;

public final class Cell {
    /**
     * Set up in the static initializer with precision 5 and no forced decimals. It formats numbers
     * that have no column or that sit in a date column.
     */
    public static final FormatOptions defaultFormat = new FormatOptions();
    /**
     * Assigned once in the static initializer with no currency, zero precision and no thousands
     * separator.
     */
    public static final FormatOptions emptyFormat;
    /**
     * NaN means no bound. When set, it can widen getMinValue or getMaxValue and it overrides
     * getBoundValue.
     */
    public double boundValue;
    public DataColumn displayInfo;
    public Cell[] children;
    /**
     * NaN means not computed, and getComputedValue then falls back to number.
     */
    public double computedValue;
    public DataColumn formatInfo;
    public boolean hidden;
    public String label;
    public boolean locked;
    /**
     * Holds the parsed date from the text constructor. It stays zero when the data type is not a
     * date or text type, or when parsing yields zero.
     */
    public long longValue;
    public double number;
    public String text;
    public int refIndex;
    /**
     * NaN by default; nothing in this class reads or writes it.
     */
    public double forecastValue = Double.NaN;
    /**
     * Text wins over number. A non-date number with a column uses the view's formatter plus column
     * metadata, and chartView2 must then be non-null. abbreviate false turns off auto abbreviation. NaN
     * gives null.
     */
    public final String formatText(ChartView2 chartView2, boolean abbreviate) {
        if (this.text != null) {
            return this.text;
        }
        // A number in a date-typed column skips this branch and uses defaultFormat below. For
        // example, 1234.5 in a date column gets the plain five-digit formatting.
        if (!Double.isNaN(this.number) && this.displayInfo != null && !ParamChecks.isDateType(this.displayInfo.dataType)) {
            FormatOptions formatOptions = new FormatOptions(chartView2.numberFormatter);
            formatOptions.applyOptions(this.displayInfo.metadata);
            if (!abbreviate) {
                formatOptions.setAutoAbbreviate(false);
            }
            return formatOptions.formatNumber(this.number);
        } else if (Double.isNaN(this.number)) {
            return null;
        } else {
            return defaultFormat.formatNumber(this.number);
        }
    }

    public final boolean isBounded() {
        // All four conditions must hold: a bound is set, formatInfo exists, it has no alignment,
        // and its timestamp is non-zero.
        return !Double.isNaN(this.boundValue) && this.formatInfo != null && this.formatInfo.getAlignment() == null && this.formatInfo.timestamp != 0;
    }

    public final boolean isProtected() {
        return this.displayInfo != null && this.displayInfo.enabled;
    }

    public final boolean hasFlag() {
        return this.formatInfo != null && this.formatInfo.grouped;
    }

    public final void removeFirstChild() {
        // A single child is never removed, so the array keeps at least one entry. For example,
        // children [a, b, c] become [b, c].
        if (this.children != null && this.children.length > 1) {
            Cell[] cellArr = new Cell[(this.children.length - 1)];
            int i = 1;
            while (true) {
                if (i >= this.children.length) {
                    break;
                }
                cellArr[i - 1] = this.children[i];
                i = i + 1;
            }
            this.children = cellArr;
        }
    }

    public final Cell setNumberAt(double boundValue, int index) {
        // Returns null when there are no children or the index is past the end. The argument
        // becomes the new child's number, not its bound.
        if (this.children == null || index >= this.children.length) {
            return null;
        }
        Cell cell = new Cell(boundValue);
        this.children[index] = cell;
        return cell;
    }

    public final void setChildAt(int index, Cell cell) {
        if (this.children != null && index < this.children.length) {
            // Stores a copy, so later changes to the passed cell do not reach this row. The copy
            // constructor does not carry the passed cell's own descriptors, so the stored child
            // has none.
            this.children[index] = new Cell(cell);
        }
    }

    public final void setChildFromText(int index, String text, String dataType) {
        if (this.children != null && index < this.children.length) {
            // The new child parses the text as a date or number according to dataType, as in the
            // two-argument constructor.
            Cell cell = new Cell(text, dataType);
            this.children[index] = cell;
        }
    }

    public final boolean isText() {
        return this.text != null;
    }

    public final boolean isBlank() {
        // Null text counts as not blank; only an empty string does.
        return this.text != null && this.text.isEmpty();
    }

    /**
     * The row's weight, which scales a bar's width when bars vary in width.
     */
    public final double getWeight() {
        return this.formatInfo != null ? this.formatInfo.weight : 1.0d;
    }

    public final boolean hasHeaderFlag() {
        return this.displayInfo != null && this.displayInfo.grouped;
    }

    public final void clear() {
        // Recurses into every non-null child. Numbers, computed values, bounds and the children
        // array itself are kept, and only descriptors, label and text are dropped.
        if (this.children != null && this.children.length > 0) {
            int length = this.children.length;
            for (int i = 0; i < length; i++) {
                if (this.children[i] != null) {
                    this.children[i].clear();
                }
            }
        }
        this.displayInfo = null;
        this.formatInfo = null;
        this.label = null;
        this.text = null;
    }

    public final String getFormulaText() {
        if (this.displayInfo != null) {
            return this.displayInfo.dataType;
        }
        return null;
    }

    public final String getHeaderInfo() {
        return this.displayInfo != null ? this.displayInfo.getDisplayName() : "";
    }

    public final String getHeaderName() {
        return this.displayInfo != null ? this.displayInfo.name : "";
    }

    public final int getHeaderLevel() {
        if (this.displayInfo != null) {
            return this.displayInfo.rowCount;
        }
        return 0;
    }

    public final int getInfoLevel() {
        if (this.formatInfo != null) {
            return this.formatInfo.rowCount;
        }
        return 0;
    }

    public final double getMaxValue() {
        // For example, computed 5 and bound 8 give 8, while a NaN bound gives 5.
        double computedValue = getComputedValue();
        if (!Double.isNaN(this.boundValue) && this.boundValue > computedValue) {
            return this.boundValue;
        }
        return computedValue;
    }

    public final Cell getChild(int index) {
        // A negative or out-of-range index gives null instead of throwing.
        if (this.children == null || this.children.length <= index || index < 0) {
            return null;
        }
        return this.children[index];
    }

    public final double getChildValue(int index) {
        Cell child = getChild(index);
        if (child != null) {
            return child.getComputedValue();
        }
        // NaN signals a missing child, so callers must test with Double.isNaN.
        return Double.NaN;
    }

    public final double getMinValue() {
        double computedValue = getComputedValue();
        if (!Double.isNaN(this.boundValue) && this.boundValue < computedValue) {
            return this.boundValue;
        }
        return computedValue;
    }

    public final double getHeaderRatio() {
        // Requires displayInfo to be non-null. A zero or negative total gives 0; for example,
        // number 25 with total 100 gives 0.25.
        double total = this.displayInfo.getTotal();
        return total > 0.0d ? this.number / total : 0.0d;
    }

    public final double getInfoRatio() {
        // Same as getHeaderRatio, but over formatInfo, which must be non-null.
        double total = this.formatInfo.getTotal();
        return total > 0.0d ? this.number / total : 0.0d;
    }

    public final String getInfoName() {
        if (this.formatInfo == null || this.formatInfo.settings == null || this.formatInfo.settings.style == null) {
            return null;
        }
        return this.formatInfo.settings.style;
    }

    public final String getInfoSummary() {
        if (this.formatInfo != null) {
            return this.formatInfo.getDisplayName();
        }
        return "";
    }

    public final String getInfoDisplay() {
        if (this.formatInfo != null) {
            // Passes null as the first argument and the descriptor's own metadata as the second.
            return this.formatInfo.getLocalValue(null, this.formatInfo.metadata);
        }
        return "";
    }

    public final String getInfoLabel() {
        if (this.formatInfo != null) {
            return this.formatInfo.name;
        }
        return "";
    }

    public final String getInfoMessage() {
        return this.formatInfo != null ? this.formatInfo.title : "";
    }

    /**
     * NaN in a total means it is not computed yet. The first request computes it, and later calls
     * reuse the stored value. adjusted picks the adjusted total over the raw one.
     */
    public final double getInfoValue(boolean adjusted) {
        if (this.formatInfo == null) {
            return 0.0d;
        }
        if (adjusted) {
            if (Double.isNaN(this.formatInfo.adjustedTotal)) {
                // computeTotals is expected to fill adjustedTotal. If it stays NaN, NaN is
                // returned and the next call recomputes.
                this.formatInfo.computeTotals(adjusted);
            }
            return this.formatInfo.adjustedTotal;
        }
        if (Double.isNaN(this.formatInfo.rawTotal)) {
            this.formatInfo.computeTotals(adjusted);
        }
        return this.formatInfo.rawTotal;
    }

    public final double getComputedValue() {
        // A computed value, when present, takes priority over the raw number.
        return Double.isNaN(this.computedValue) ? this.number : this.computedValue;
    }

    // Drops trailing zeros (and a trailing decimal point) from the decimal form of the value.
    public final String toTrimmedString() {
        // Double.toString always gives a decimal point or exponent form. For example, 3.0 gives
        // "3.0", which trims to "3".
        String text = Double.toString(getComputedValue());
        String[] strings = ChartStrings.entityPairs;
        if (text != null && text.length() > 0) {
            int dotIndex = text.lastIndexOf('.');
            int length = text.length();
            // Exponent forms such as "1.0E10" are returned unchanged, because trimming them would
            // damage the exponent. The loop stops at the dot, so "10.0" becomes "10" and keeps the
            // integer zero.
            if (dotIndex > -1 && text.indexOf('E') < 0) {
                while (length > dotIndex) {
                    int i = length - 1;
                    if (text.charAt(i) != '0' && text.charAt(i) != '.') {
                        break;
                    }
                    length--;
                }
                return text.substring(0, length);
            }
        }
        return text;
    }

    /**
     * Falls back to the computed value when useComputed is set, otherwise to the raw number.
     */
    public final double getBoundValue(boolean useComputed) {
        if (!Double.isNaN(this.boundValue)) {
            return this.boundValue;
        }
        if (useComputed) {
            return getComputedValue();
        }
        return this.number;
    }

    public final String getRawText() {
        if (this.text != null) {
            return this.text;
        }
        if (!Double.isNaN(this.number)) {
            // Unlike formatText, this ignores column metadata and always uses defaultFormat.
            return defaultFormat.formatNumber(this.number);
        }
        return null;
    }

    @Override
    public final String toString() {
        // Starts from the number, so a NaN number prints "NaN" unless text replaces it. Descriptor
        // names are then appended with " : " separators.
        String out = "" + this.number;
        if (this.text != null) {
            out = this.text;
        }
        if (this.displayInfo != null) {
            out = TextMathUtils.concatThree(out, " : ", this.displayInfo.getDisplayName());
        }
        return this.formatInfo != null ? TextMathUtils.concatThree(out, " : ", this.formatInfo.getDisplayName()) : out;
    }

    static {
        // Runs once at class load, before any cell formats a number.
        defaultFormat.setPrecision(5);
        defaultFormat.setAlwaysShowDecimals(false);
        emptyFormat = new FormatOptions();
        emptyFormat.selectCurrency("none", false);
        emptyFormat.setPrecision(0);
        emptyFormat.setUseThousandsSeparator(false);
    }

    public Cell(double number) {
        // Computed value and bound start as NaN so they fall back to, or do not constrain, the
        // number.
        this.computedValue = Double.NaN;
        this.boundValue = Double.NaN;
        this.number = number;
    }

    public Cell(String text, String dataType) {
        this.number = Double.NaN;
        this.computedValue = Double.NaN;
        this.boundValue = Double.NaN;
        this.text = text;
        // longValue is assigned only for DATE-containing or STRING types. The number is parsed
        // leniently only when the date parse gives zero; otherwise, or for other types, the number
        // stays NaN.
        if ((dataType.contains("DATE") || dataType.equals("STRING")) && (this.longValue = ChartJsonParser.parseDate(text, null, null, null).longValue()) == 0) {
            this.number = ParamChecks.parseLenientDouble(text);
        }
    }

    public Cell(Cell cell) {
        // Set before the null check, so a null source yields an empty cell with everything unset.
        this.number = Double.NaN;
        this.computedValue = Double.NaN;
        this.boundValue = Double.NaN;
        if (cell != null) {
            this.text = cell.text;
            this.number = cell.number;
            this.computedValue = cell.computedValue;
            this.boundValue = cell.boundValue;
            this.longValue = cell.longValue;
            this.label = cell.label;
            this.locked = cell.locked;
            this.hidden = cell.hidden;
            if (cell.children != null) {
                this.children = new Cell[cell.children.length];
                int i = 0;
                while (i < cell.children.length) {
                    // Recursive deep copy. A null child becomes an empty cell rather than staying
                    // null.
                    this.children[i] = new Cell(cell.children[i]);
                    if (cell.children[i] != null) {
                        // Child descriptors are shared by reference, not copied, so edits to them
                        // affect both trees.
                        if (cell.children[i].formatInfo != null) {
                            this.children[i].formatInfo = cell.children[i].formatInfo;
                        }
                        if (cell.children[i].displayInfo != null) {
                            this.children[i].displayInfo = cell.children[i].displayInfo;
                        }
                    }
                    i++;
                }
            }
        }
    }
}
