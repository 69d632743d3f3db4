/*
 * Mutable settings for one column: name, aggregation, sort order, flags, label, suffix and
 * pattern.
 */
package app.data;

import com.selsavan.charting.data.Aggregation;
import com.selsavan.charting.data.SortOrder;

public final class ColumnConfig {
    public String columnName;
    public Aggregation aggregation;
    public SortOrder sortOrder;
    public Boolean ascending, includeTotal;
    public String label, suffix, pattern;
}
