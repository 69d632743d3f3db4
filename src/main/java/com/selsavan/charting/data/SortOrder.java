/*
 * Two-valued sort direction, ascending or descending.
 */
package com.selsavan.charting.data;

public enum SortOrder
{
    ASCENDING,
    DESCENDING
}
