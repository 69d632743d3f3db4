/*
 * Describes one drill filter: a column and its type, an operand, a list of values, and card,
 * data-source and label fields. Gson reads and writes it under the serialized names shown, and a
 * getter and a setter are provided for each field.
 */
package com.selsavan.taka.model;

import com.google.gson.annotations.SerializedName;

public final class CsrDrillFilter {

    @SerializedName("filterType")
    String filterType;

    @SerializedName("dateJoinColumn")
    String dateJoinColumn;

    @SerializedName("cardURN")
    String cardURN;

    @SerializedName("dateGrainFilter")
    Boolean dateGrainFilter;

    @SerializedName("fiscal")
    Boolean fiscal;

    @SerializedName("operand")
    String operand;

    @SerializedName("label")
    String label;

    /**
     * Stored and returned by reference in the constructor, getter and setter, so callers share the
     * same array.
     */
    @SerializedName("values")
    String[] values;

    @SerializedName("column")
    String column;

    @SerializedName("columnType")
    String columnType;

    @SerializedName("dataSourceId")
    String dataSourceId;

    private int priority;

    /**
     * Gson uses this no-arg constructor when reading, so fields that are absent stay null and
     * priority stays 0.
     */
    public CsrDrillFilter() {}

    public CsrDrillFilter(int i) {}

    /**
     * Each argument is assigned as given, with no checks.
     */
    public CsrDrillFilter(String column, String[] values, String operand, String dataSourceId, String columnType,
                          Boolean dateGrainFilter, String dateJoinColumn, String filterType, Boolean fiscal, String cardURN,
                          String label, int priority) {
        this.column = column;
        this.values = values;
        this.operand = operand;
        this.dataSourceId = dataSourceId;
        this.columnType = columnType;
        this.dateGrainFilter = dateGrainFilter;
        this.dateJoinColumn = dateJoinColumn;
        this.filterType = filterType;
        this.fiscal = fiscal;
        this.cardURN = cardURN;
        this.label = label;
        this.priority = priority;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getDataSourceId() {
        return dataSourceId;
    }

    public void setDataSourceId(String dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    public String getColumnType() {
        return columnType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public String getDateJoinColumn() {
        return dateJoinColumn;
    }

    public void setDateJoinColumn(String dateJoinColumn) {
        this.dateJoinColumn = dateJoinColumn;
    }

    public String getOperand() {
        return operand;
    }

    public void setOperand(String operand) {
        this.operand = operand;
    }

    public Boolean getFiscal() {
        return fiscal;
    }

    public void setFiscal(Boolean fiscal) {
        this.fiscal = fiscal;
    }

    public String getCardURN() {
        return cardURN;
    }

    public void setCardURN(String cardURN) {
        this.cardURN = cardURN;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    /**
     * Unlike getFiscal, which can return null, this getter turns a null into false, so a filter
     * whose JSON omits dateGrainFilter reads as false.
     */
    public boolean getDateGrainFilter() {
        return dateGrainFilter != null && dateGrainFilter;
    }

    public void setDateGrainFilter(Boolean dateGrainFilter) {
        this.dateGrainFilter = dateGrainFilter;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
