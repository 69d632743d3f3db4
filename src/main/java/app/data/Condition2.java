/*
 * Describes one filter condition: a column, a label, an operator and a list of string values, plus
 * display and wire metadata carried alongside. The DataColumn constructor seeds it from a column's
 * alignment, settings and style name. The empty constructor leaves every field unset, values
 * included. Equality has two modes: when scope is set, only scope, scope name and scope value
 * count; otherwise a fixed set of descriptive fields must all match. hashCode follows the same
 * split, so equal objects hash alike.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Condition2 {
    public String column;
    public String label;
    // operator such as EQUALS or IN
    public String operator;

    /**
     * List of string values. It is null after the no-argument constructor, so callers adding items
     * should go through addValue.
     */
    public List values;
    public String tag;

    public String type;
    public String unit;
    public String format;
    public String formatPattern;
    public String dataType;

    public boolean hidden;
    // The filter's wire fields (ChartJsonParser.parseFilter reads them, ChartStrings.filterJson writes them).
    public String dataSourceId;
    public String dataSourceName;
    public String columnType;
    public String dateJoinColumn;
    public String filterType;
    public String cardUrn;
    public boolean dateGrainFilter;
    public boolean fiscal;
    public String linkUrl;
    public String linkTarget;
    public String linkValue;
    // The date format and aggregation of the table column a filter was made from.
    public String dateFormat;
    public String aggregateFunction;
    public boolean aggregated;

    /**
     * Several fields draw on differently named column members. For example, format takes
     * settings.color and formatPattern takes settings.font, so check each pair before changing
     * either side.
     */
    public Condition2(DataColumn source, String label, String operator) {
        this.values = new ArrayList<>();
        this.label = label;
        this.operator = operator;

        if (null != source) {
            type = source.getAlignment();
            this.column = source.dataType;
            if (source.settings != null) {
                this.format = source.settings.color;
                this.formatPattern = source.settings.font;
            }
            this.hidden = source.isFlagged();

            // settings
            if (null != source.settings) {
                this.unit = source.settings.prefix;
                this.dataType = source.settings.pattern;
            }

            // a style name replaces the given label
            String style = source.getStyleName();
            // A non-null style name overrides the label passed in, even when the style name is
            // empty.
            if (null != style)
                this.label = style;
        }
    }

    public Condition2() {

    }

    /**
     * Creates the list on first use, so this works after either constructor.
     */
    public final void addValue(String value) {
        if (values == null)
            values = new ArrayList();
        values.add(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Condition2 filter = (Condition2) o;

        // A scoped object ignores label, values and every other field, so two filters with the
        // same scope triple are equal whatever else differs.
        if (null != this.scope) {
            if (!this.scope.equals(filter.scope))
                return false;

            // A null scope name matches only a null one, and the same rule applies to scope value
            // below.
            if (null == this.scopeName && null != filter.scopeName)
                return false;
            // scope name
            if (this.scopeName != null && !this.scopeName.equals(filter.scopeName))
                return false;

            // validate scope value
            if (null == this.scopeValue && null != filter.scopeValue)
                return false;
            if (null != this.scopeValue && !this.scopeValue.equals(filter.scopeValue))
                return false;
            return true;
        }
        // Without a scope, every listed field must be equal. The other object must have no scope
        // either; its scope name and value are not checked in this case.
        if (null != filter.scope)
            return false;
        // The negated chain turns false at the first differing field and yields true only when all
        // eleven fields agree.
        return !Objects.equals(label, filter.label)
                || !Objects.equals(values, filter.values)
                || !Objects.equals(operator, filter.operator)
                || !Objects.equals(tag, filter.tag)
                || !Objects.equals(unit, filter.unit)
                || !Boolean.valueOf(flagged).equals(Boolean.valueOf(filter.flagged))
                || !Objects.equals(dataType, filter.dataType)
                || !Objects.equals(format, filter.format)
                || !Objects.equals(formatPattern, filter.formatPattern)
                || !Boolean.valueOf(hidden).equals(Boolean.valueOf(filter.hidden))
                || !Objects.equals(type, filter.type) ? false : true;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that the matching equality mode compares, so equal filters
        // always share a hash.
        if (null != scope)
            return Objects.hash(scope, scopeName, scopeValue);
        return Objects.hash(label, values, operator, type, tag, unit, flagged, dataType, format, hidden, formatPattern);
    }

    /**
     * When scope is non-null, these scope fields alone define equality and hash.
     */
    public String scope;
    public String scopeName;

    public String scopeValue;

    public boolean flagged;
}
