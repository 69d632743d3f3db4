/*
 * Applies a Criterion to table cells or columns and returns the configured colour on a match, or
 * null otherwise. Each match method gathers the names a cell or column can be known by (header,
 * column name, style alias, title) and tries them in a fixed order, stopping at the first pass.
 * matchRecord chooses between a date test through matchLong and a text test through matchString.
 * matchNumber and matchText apply matchDouble to the cell's number. matchField tests a column's
 * own names with matchString and a direct label check.
 */
package app.data;

import app.chart.ChartJsonParser;
import render.Color2;
import render.TextStyle2;

public final class RuleEvaluator {

    public int offset = 0;

    public final Color2 target;
    public final Boolean negate;
    public final Criterion filter;
    public Color2 ref;
    public String text;

    /**
     * A reference starting with "#" becomes the colour returned on a match. Any other reference is
     * kept as text and leaves ref null, so the match methods then return null even when the
     * criterion passes. A non-null offset is parsed by TextStyle2.parseStyle with 0 as its first
     * argument.
     */
    public RuleEvaluator(Criterion filter, String reference, Color2 target, String offset, boolean negate) {
        this.filter = filter;
        if (reference != null && reference.startsWith("#"))
            this.ref = new Color2(reference);
        else
            this.text = reference;
        this.target = target;
        this.negate = negate;
        if (offset != null)
            this.offset = TextStyle2.parseStyle(0, offset);
    }

    /**
     * A cell is compared as a date when its column has a timestamp or, lacking one, a data type
     * containing DATE. A cell with no column info takes the text path.
     */
    public final Color2 matchRecord(Cell cell) {
        if (null == cell)
            return null;

        DataColumn formatInfo = cell.formatInfo;
        boolean dateFilter = false;
        if (null != formatInfo) {
            if (0 == formatInfo.timestamp) {
                // without a timestamp only DATE typed columns are compared as dates
                if (null == formatInfo.dataType || !formatInfo.dataType.contains("DATE"))
                    dateFilter = false;
                else
                    dateFilter = true;

            } else
                dateFilter = true;
        }

        if (dateFilter) {
            if (null == formatInfo)
                return null;

            // A zero timestamp is replaced by parsing the cell summary as a date, so DATE columns
            // without a stored timestamp still get a value.
            long ts = formatInfo.timestamp;
            if (0 == ts)
                ts = ChartJsonParser.parseDate(cell.getInfoSummary(), null, null, null);

            // Tries the info message as the field name first and the info name second; either pass
            // returns ref.
            boolean passed = this.filter.matchLong(ts, cell.getInfoMessage());
            if (!passed) {
                String n = cell.getInfoName();
                if (n != null) {
                    passed = this.filter.matchLong(ts, n);
                    if (passed)
                        return this.ref;
                }
            } else {
                return this.ref;
            }
        } else {
            String label = cell.getInfoSummary();
            String msg = cell.getInfoMessage();
            String label1 = cell.getInfoName();
            // style becomes the column's settings style, or the column name when no style is set.
            // It is dropped when it equals the summary, so the same text is not offered as both
            // field and alias.
            String style = null;
            if (null != formatInfo) {
                String column = formatInfo.name;
                style = column;
                if (null != formatInfo.settings)
                    if (null != formatInfo.settings.style) {
                        style = formatInfo.settings.style;
                    }
                if (null != style && style.equals(label)) {
                    style = null;
                }
            }
            // The summary is the field name and style the alias; the message and then the info
            // name are tried in turn as the alias name.
            boolean passed = this.filter.matchString(label, style, msg);
            if (!passed) {
                if (label1 != null) {
                    passed = this.filter.matchString(label, style, label1);
                    if (passed)
                        return this.ref;
                }
            } else
                return this.ref;
        }

        return null;
    }

    /**
     * Numeric test with up to three attempts, in order: the header with the column name as key,
     * the header with the style alias, then the given field with the column name. The style alias
     * is used only when the header equals field and settings exist. The column name or alias is
     * dropped when it merely repeats the header.
     */
    public final Color2 matchNumber(Cell cell, String field) {
        if (null == cell)
            return null;

        // secondary field name
        String key = null;
        DataColumn formatInfo = cell.displayInfo;
        String fieldName = cell.getHeaderInfo();
        String origName = null;
        if (null != formatInfo) {
            key = formatInfo.name;
            origName = fieldName;
            if (null == origName || !origName.equals(field))
                origName = null;
            else {
                ColumnSettings settings = cell.displayInfo.settings;
                // Without settings, origName still holds the header here, and the check below
                // clears it.
                if (null != settings)
                    origName = settings.style;
            }

            if (null != key && key.equals(fieldName))
                key = null;
            if (null != origName && origName.equals(fieldName))
                origName = null;
        }

        // A pinned column with a non-NaN computed value is tested on that value instead of the raw
        // number, e.g. number 3 with computed 4.5 tests 4.5.
        Double val = cell.number;
        if (null != formatInfo && formatInfo.pinned)
            if (!Double.isNaN(cell.computedValue))
                val = cell.computedValue;

        boolean matched = this.filter.matchDouble(fieldName, key, val);
        if (matched)
            return this.ref;

        // test for alias name
        if (null != origName)
            matched = this.filter.matchDouble(fieldName, origName, val);
        if (matched)
            return this.ref;

        if (null != field && field.length() > 0)
            matched = this.filter.matchDouble(field, key, val);
        if (matched)
            return this.ref;
        return null;
    }

    /**
     * Works like matchNumber but only tries the given field, never the header, so a null or empty
     * field means no match.
     */
    public final Color2 matchText(Cell cell, String field) {
        if (null == cell)
            return null;

        String key = null;
        DataColumn formatInfo = cell.displayInfo;
        String fieldName = cell.getHeaderInfo();
        String origName = null;
        if (null != formatInfo) {
            key = formatInfo.name;
            origName = fieldName;
            if (null == origName || !origName.equals(field))
                origName = null;
            else {
                // Unlike matchNumber, missing settings clear the alias here instead of leaving the
                // header in it.
                ColumnSettings settings = cell.displayInfo.settings;
                if (null != settings)
                    origName = settings.style;
                else
                    origName = null;
            }

            if (null != key && key.equals(fieldName))
                key = null;
        }

        Double val = cell.number;
        if (null != formatInfo && formatInfo.pinned)
            if (!Double.isNaN(cell.computedValue))
                val = cell.computedValue;

        // start comparison from field
        if (field != null && field.length() > 0) {
            boolean matched = this.filter.matchDouble(field, key, val);
            if (matched)
                return this.ref;
        }

        // test for alias name
        if (null != origName && null != field && field.length() > 0) {
            boolean matched = this.filter.matchDouble(field, origName, val);
            if (matched)
                return this.ref;
        }
        return null;
    }

    /**
     * Tests a column definition rather than a cell. The display name is the field, the column name
     * is the alias unless it repeats the display name, and the title (or the name when there is no
     * title) is the alias name. It then compares the column's label directly with the filter and
     * finally retries matchString with the settings style as alias name.
     */
    public final Color2 matchField(DataColumn formatInfo) {
        if (null == formatInfo)
            return null;

        String label = formatInfo.getDisplayName();
        String key = formatInfo.name;
        if (null != key && key.equals(label))
            key = null;
        String value = formatInfo.title != null ? formatInfo.title : formatInfo.name;

        // start comparison from field
        boolean matched = this.filter.matchString(label, key, value);
        if (matched)
            return this.ref;

        // Runs only when the filter's label equals the column's label; the operator is then
        // applied to that label text itself.
        if (formatInfo.label != null && this.filter.label.equals(formatInfo.label)) {
            // no values: any value of the label matches
            if (null == this.filter.values || this.filter.values.size() == 0)
                return this.ref;

            this.filter.parseLongs();
            String v = (String) this.filter.values.get(0);
            if (null != v) {
                // A null first value, or an operator other than in, not_in, equals and not_equals,
                // falls through to the style check below.
                switch (this.filter.operator.toLowerCase()) {
                    case "in":
                        this.filter.buildLookup();
                        if (null != this.filter.lookup.get(formatInfo.label))
                            return this.ref;
                        break;
                    case "not_in":
                        this.filter.buildLookup();
                        if (null == this.filter.lookup.get(formatInfo.label))
                            return this.ref;
                        break;
                    case "equals":
                        if (v.equals(formatInfo.label))
                            return this.ref;
                        break;
                    case "not_equals":
                        if (!v.equals(formatInfo.label))
                            return this.ref;
                        break;
                }
            }
        }

        // style
        if (formatInfo.settings != null && null != formatInfo.settings.style)
            if (this.filter.matchString(label, key, formatInfo.settings.style))
                return this.ref;

        return null;
    }
}
