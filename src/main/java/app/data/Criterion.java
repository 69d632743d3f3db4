/*
 * Adds matching logic to the basic filter condition: callers pass a field's number, text or
 * timestamp, and the criterion decides whether it satisfies its operator and values. The string
 * values are converted lazily into parallel caches: doubles by parseDoubles, longs by parseLongs
 * and a lookup map by buildLookup, each built once and then reused. matchString tries the text
 * operators first and, when they do not decide, parses the field as a number and hands over to
 * matchDouble. equals folds operator names to upper case and stores the result in upperOperator on
 * both compared objects.
 */
package app.data;

import app.chart.ChartJsonParser;
import map.ParamChecks;
import app.map.FormatOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class Criterion extends Condition2 {
    /**
     * Maps each value to itself once buildLookup has run. It is null until then, and a non-null
     * map is never rebuilt.
     */
    public HashMap lookup;
    /**
     * Holds one entry per value, in the same order, each being whatever ChartJsonParser.parseDate
     * returned for that value.
     */
    public ArrayList longs;
    public boolean longsReady;
    /**
     * Holds one Double per value, null where the text is not a number, so position i always lines
     * up with values at position i.
     */
    public ArrayList doubles;
    public boolean doublesReady;
    /**
     * Upper-case copy of operator, filled in lazily by equals.
     */
    public String upperOperator;

    /**
     * Uses a looser rule when source is shorter: every source item then only has to appear
     * somewhere in destination, so [a] against [b, a] is true. Lists of the same size need equal
     * items at equal positions, so [a, b] against [b, a] is false. A longer source is always
     * false. Items are compared by calling equals on the source item.
     */
    public static boolean sameValues(List source, ArrayList destination) {
        if (null == source && null == destination)
            return true;
        if (null == source)
            return false;
        if (null == destination)
            return false;
        if (source.size() != destination.size()) {
            if (source.size() < destination.size()) {
                for (Object s : source) {
                    boolean matched = false;
                    for (int i = 0; i < destination.size(); i++) {
                        Object k = destination.get(i);
                        if (s.equals(k))
                            matched = true;
                    }
                    if (!matched)
                        return false;
                }
                return true;
            } else
                return false;
        }

        int index = 0;
        for (Object f : source) {
            if (!f.equals(destination.get(index)))
                return false;
            index++;
        }
        return true;
    }

    /**
     * Unlike the no-argument constructor of Condition2, this starts with an empty values list, so
     * the match methods can read its size.
     */
    public Criterion() {
        this.values = new ArrayList<>();
    }

    /**
     * Fills doubles from values only once; doublesReady stops later calls from rebuilding, so
     * values added after the first call are not reflected.
     */
    public final void parseDoubles() {
        if (this.doublesReady)
            return;

        this.doubles = new ArrayList();
        if (null != this.values && this.values.size() > 0) {
            for (String v : (List<String>) this.values) {
                // Unparsable text yields NaN, which is stored as null to keep positions aligned,
                // e.g. ["5", "x"] gives [5.0, null].
                double val = ParamChecks.parseDoubleOr(v, Double.NaN);
                if (!Double.isNaN(val))
                    this.doubles.add(val);
                else
                    this.doubles.add(null);
            }
        }
        this.doublesReady = true;
    }

    /**
     * Uses the same once-only caching as parseDoubles, but each value goes through
     * ChartJsonParser.parseDate with null extra arguments, and the returned value is stored as is.
     */
    public final void parseLongs() {
        if (this.longsReady)
            return;

        this.longs = new ArrayList();
        if (null != this.values && this.values.size() > 0) {
            for (String v : (List<String>) this.values) {
                Long val = ChartJsonParser.parseDate(v, null, null, null);
                this.longs.add(val);
            }
        }
        this.longsReady = true;
    }

    /**
     * Builds the map used by the in and not_in string tests. values must be non-null here because
     * the loop iterates it directly.
     */
    public final void buildLookup() {
        if (this.lookup == null) {
            this.lookup = new HashMap<>();
            for (String v : (List<String>) this.values)
                this.lookup.put(v, v);
        }
    }

    /**
     * Scoped criteria compare only scope, scope name and scope value. Otherwise label, operator
     * and values decide, and an unscoped criterion with a null label is unequal to any other
     * object.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || this.getClass() != o.getClass()) return false;
        Criterion criterion = (Criterion) o;

        if (null != this.scope) {
            if (!this.scope.equals(criterion.scope))
                return false;

            if (null == this.scopeName && null != criterion.scopeName)
                return false;
            // scope name
            if (this.scopeName != null && !this.scopeName.equals(criterion.scopeName))
                return false;

            // validate scope value
            if (null == this.scopeValue && null != criterion.scopeValue)
                return false;
            if (null != this.scopeValue && !this.scopeValue.equals(criterion.scopeValue))
                return false;

            return true;
        }

        if (null == this.label)
            return false;
        if (null != criterion.scope)
            return false;

        if (!Objects.equals(this.label, criterion.label))
            return false;
        // Caches the upper-case operator on both objects, so equals writes to its argument as well
        // as to this.
        if (null == this.upperOperator && null != this.operator)
            this.upperOperator = this.operator.toUpperCase();
        if (null == criterion.upperOperator && null != criterion.operator)
            criterion.upperOperator = criterion.operator.toUpperCase();

        // An operator on only one side makes the two criteria unequal; when both operators are
        // null this check is skipped.
        if (null != this.upperOperator || null != criterion.upperOperator) {
            if (null == this.upperOperator || null == criterion.upperOperator)
                return false;

            // EQUALS and IN are treated as the same operator
            if (!this.upperOperator.equals(criterion.upperOperator)) {
                // Different names pass only when each is EQUALS or IN, e.g. equals against in
                // passes, while EQUALS against NOT_IN fails.
                if (!"EQUALS".equals(this.upperOperator) && !"IN".equals(this.upperOperator))
                    return false;
                if (!"EQUALS".equals(criterion.upperOperator) && !"IN".equals(criterion.upperOperator))
                    return false;
            }
        }

        // When both lists are present, contents and order must match exactly; the looser
        // sameValues rule is not used here.
        if (null != this.values && null != criterion.values)
            return Objects.equals(this.values, criterion.values);

        // a missing list equals an empty one
        boolean combo = null == this.values && null == criterion.values;
        if (combo)
            return true;

        combo = null == this.values && null != criterion.values && 0 == criterion.values.size();
        if (combo)
            return true;

        // Reached only when one list is null and the other is not. A non-null list on the other
        // side at this point is non-empty, so the criteria differ.
        combo = null != criterion.values;
        if (combo)
            return false;
        // At this point the other list is null, so this list matches it only when it is empty.
        combo = null != this.values;
        if (!combo || 0 != this.values.size())
            return false;
        return true;
    }

    /**
     * Renders the criterion as text such as "col = {a, b}", using ≠ when positive is false.
     * Formatted numbers from doubles are used when that cache is non-empty; otherwise the raw
     * values are shown, so parseDoubles must run first to get formatted numbers.
     */
    public final String describe(boolean positive, String columnName, FormatOptions formatter) {
        StringBuilder builder = new StringBuilder(columnName);
        if (positive)
            builder.append(" = {");
        else
            builder.append(" \u2260 {");
        // concat
        int index = 0;
        if (null != this.doubles && this.doubles.size() > 0) {
            int items = this.doubles.size();
            for (index = 0; index < items; index++) {
                // With more than four items, only the first three are shown, followed by " ..";
                // with four or fewer, all are shown.
                if (3 != index || this.doubles.size() <= 4) {
                    // Null entries, which come from unparsable text, are skipped, but a separator
                    // may already have been written before them.
                    if (null != this.doubles.get(index)) {
                        Object s_ = formatter.formatNumber((double) this.doubles.get(index));
                        builder.append(s_);
                        if (index < this.doubles.size() - 1)
                            builder.append(", ");
                    }
                } else {
                    builder.append(" ..");
                    break;
                }
            }
            // Drops a trailing separator left when the last entries were null, e.g. doubles [1,
            // null] would otherwise end in ", ".
            if (builder.toString().endsWith(", "))
                builder.setLength(builder.length() - 2);
        } else {
            // values must be non-null on this path.
            int items = this.values.size();
            for (index = 0; index < items; index++) {
                // The same limit applies to raw text: [a, b, c, d, e] gives "col = {a, b, c,
                // ..}", with the separator after c left before the dots.
                if (3 != index || this.values.size() <= 4) {
                    builder.append(this.values.get(index));
                    if (index < this.values.size() - 1)
                        builder.append(", ");
                } else {
                    builder.append(" ..");
                    break;
                }
            }
        }
        builder.append("}");

        return builder.toString();
    }

    /**
     * Passes when the label names the field or its key and val satisfies the operator against the
     * parsed numbers. Operator names are matched in lower case, and an unknown operator fails.
     * Only the first number is used, except by between, in and not_in.
     */
    public final boolean matchDouble(String fieldName, String key, Double val) {
        boolean passed = this.label.equals(fieldName) || key != null && this.label.equals(key);
        if (!passed)
            return false;

        if (this.values.size() == 0)
            // check for effective label but blank
            return true;
        // parse for comparison
        this.parseDoubles();
        if (this.doubles.size() <= 0)
            return false;

        switch (this.operator.toLowerCase()) {
            case "greater_than":
                if (null != this.doubles.get(0))
                    return val > (double) this.doubles.get(0);
                return false;
            case "less_than":
                if (null != this.doubles.get(0))
                    return val < (double) this.doubles.get(0);
                return false;
            case "less_than_equals_to":
                if (null != this.doubles.get(0))
                    return val <= (double) this.doubles.get(0);
                return false;
            // Only the exact lower-case name great_than_equals_to selects the >= test in this
            // switch.
            case "great_than_equals_to":
                if (null != this.doubles.get(0))
                    return val >= (double) this.doubles.get(0);
                return false;
            // Bounds are inclusive and may come in either order. For example, values ["10", "2"]
            // become min 2 and max 10, so 5 passes. Fewer than two numbers, or a null bound,
            // fails.
            case "between":
                if (this.doubles.size() > 1) {
                    Double min = (Double) this.doubles.get(0);
                    Double max = (Double) this.doubles.get(1);
                    if (null != max && null != min) {
                        if (max < min) {
                            Double m_ = min;
                            min = max;
                            max = m_;
                        }

                        if (val >= min && val <= max)
                            return true;
                    }
                }
                return false;
            // Passes if any non-null number is approximately equal to val under
            // ParamChecks.approxEquals.
            case "in":
                for (Double i : (ArrayList<Double>) this.doubles)
                    if (null != i && ParamChecks.approxEquals(val, (double) i))
                        return true;
                // default
                return false;
            // not_in
            case "not_in":
                // true only when at least one non-null value exists and none matches
                boolean match = false;
                for (Double i : (ArrayList<Double>) this.doubles) {
                    if (null != i) {
                        match = true;
                        if (ParamChecks.approxEquals(val, i))
                            return false;
                    }
                }
                return match;
            // Checks an exact zero first and then falls back to approxEquals; a null first number
            // fails.
            case "not_equals":// not_equals
                // TRY BASIC ZERO FIRST
                if (val == 0 && null != this.doubles.get(0))
                    if ((double) this.doubles.get(0) == 0)
                        return false;
                if (null != this.doubles.get(0))
                    return !ParamChecks.approxEquals(val, ((double) this.doubles.get(0)));
                return false;
            case "equals":// equals
                if (null != this.doubles.get(0))
                    return ParamChecks.approxEquals(val, ((double) this.doubles.get(0)));
                return false;
        }
        ;
        return false;
    }

    /**
     * The label must equal aliasName or alias. The one exception is a label equal to fieldName,
     * which passes only when there are no values. equals and not_equals compare the first value
     * with fieldName and alias, while in and not_in look both up in the map. For any other
     * operator, a null first value, or an equals/not_equals test that does not pass, the field
     * name is parsed as a number and matchDouble decides, with aliasName in the field-name role.
     */
    public final boolean matchString(String fieldName, String alias, String aliasName) {
        boolean passed = this.label.equals(aliasName) || this.label.equals(alias);
        if (!passed) {
            // check name of data
            if (this.label.equals(fieldName)) {
                if (null == this.values || this.values.size() == 0)
                    return true;
            }
            return false;
        }
        if (null == this.values || this.values.size() == 0)
            return true;

        String s = (String) this.values.get(0);
        if (null != s)
            switch (this.operator.toLowerCase()) {
                case "not_equals":
                    // Passes only when the first value differs from the field name and, when
                    // present, from the alias.
                    if (!s.equals(fieldName) && (null == alias || !s.equals(alias)))
                        return true;
                    break;
                case "equals":
                    if (s.equals(fieldName) || (alias != null && s.equals(alias)))
                        return true;
                    break;
                case "in":
                    this.buildLookup();
                    if (null != this.lookup.get(fieldName))
                        return true;
                    // test alias name
                    if (null != alias && null != this.lookup.get(alias))
                        return true;
                    // default
                    return false;
                case "not_in":
                    this.buildLookup();
                    // Passes only when neither the field name nor a non-null alias is in the
                    // lookup.
                    if (null == this.lookup.get(fieldName)) {
                        if (null == alias || null == this.lookup.get(alias))
                            return true;
                    }
                    // default
                    return false;
            }

        // LEVEL 2 TEST
        this.parseDoubles();
        if (this.doubles.size() <= 0)
            return false;
        // parse double
        Double m_ = ParamChecks.parseDoubleOr(fieldName, Double.NaN);
        if (Double.isNaN(m_))
            return false;

        return this.matchDouble(aliasName, alias, m_);
    }

    /**
     * Tests a timestamp against the first parsed date, or against the first two for between. The
     * label must equal fieldName exactly, and an empty value list passes. in and not_in compare
     * exact long values.
     */
    public final boolean matchLong(long fieldNumber, String fieldName) {
        boolean passed = this.label.equals(fieldName);

        if (!passed)
            return false;
        if (null == this.values || this.values.size() == 0)
            return true;

        this.parseLongs();
        if (this.longs.size() <= 0)
            return false;
        // A missing first date, or one equal to 0 on the next check, fails before any operator is
        // tried.
        if (null == this.longs.get(0))
            return false;
        // zero
        if ((long) this.longs.get(0) == 0)
            return false;

        switch (this.operator.toLowerCase()) {
            case "greater_than":
                return fieldNumber > (long) this.longs.get(0);
            case "less_than":
                return fieldNumber < (long) this.longs.get(0);
            case "less_than_equals_to":
                return fieldNumber <= (long) this.longs.get(0);
            case "great_than_equals_to":
                return fieldNumber >= (long) this.longs.get(0);
            case "between":
                // between needs a non-null second date; bounds are inclusive and are swapped when
                // given in reverse.
                if (this.longs.size() > 1 && null != this.longs.get(1)) {
                    long min = (long) this.longs.get(0);
                    long max = (long) this.longs.get(1);
                    if (max < min) {
                        long m_ = min;
                        min = max;
                        max = m_;
                    }
                    if (fieldNumber >= min && fieldNumber <= max) {
                        return true;
                    }
                }
                return false;
            case "in":
                for (Long i : (ArrayList<Long>) this.longs) {
                    if (null != i && i == fieldNumber) {
                        return true;
                    }
                }
                return false;
            // not_in
            case "not_in":
                // Passes unless some non-null date equals the field exactly.
                for (Long i : (ArrayList<Long>) this.longs) {
                    if (null != i && i == fieldNumber) {
                        return false;
                    }
                }
                return true;
            case "equals":// equals
                return (long) this.longs.get(0) == fieldNumber;
            case "not_equals":// not_equals
                return (long) this.longs.get(0) != fieldNumber;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses only the fields that equals always compares.
        if (null != this.scope)
            return Objects.hash(this.scope, this.scopeName, this.scopeValue);
        return Objects.hashCode(this.label);
    }
}
