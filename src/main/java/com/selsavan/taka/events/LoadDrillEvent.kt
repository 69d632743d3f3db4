/*
 * Holds a nullable array of column filters, so readers must null-check.
 */
package com.selsavan.taka.events

import com.selsavan.taka.model.ColumnFilter

class LoadDrillEvent(val drillFilters: Array<ColumnFilter>?)
