/*
 * Value object for a column identified by its name and type. equals and hashCode both cover the
 * two fields, so equal columns collapse in sets and map keys.
 */
package com.selsavan.taka.model;

import com.selsavan.taka.model.contracts.PageFilterTableColumn;

public final class ExpandedColumn {

    /**
     * Must be non-null, because equals and hashCode call methods on it directly; the type may be
     * null.
     */
    private final String mColumnName;
    private final String mColumnType;

    public ExpandedColumn(String columnName, String columnType) {
        mColumnName = columnName;
        mColumnType = columnType;
    }

    public ExpandedColumn(PageFilterTableColumn column) {
        mColumnName = column.name();
        mColumnType = column.type();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        ExpandedColumn that = (ExpandedColumn) obj;

        if (!mColumnName.equals(that.mColumnName)) return false;
        // Two columns with the same name and both types null are equal; a null type never equals a
        // non-null one.
        return mColumnType != null ? mColumnType.equals(that.mColumnType) : that.mColumnType == null;
    }

    @Override
    public int hashCode() {
        int result = mColumnName.hashCode();
        // A null type adds 0, so ("a", null) hashes to 97 * 31 = 3007.
        result = 31 * result + (mColumnType != null ? mColumnType.hashCode() : 0);
        return result;
    }

    public String getColumnName() {
        return mColumnName;
    }

    public String getColumnType() {
        return mColumnType;
    }
}
