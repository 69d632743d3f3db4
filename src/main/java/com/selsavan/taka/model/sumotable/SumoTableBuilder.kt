/*
 * Collects the options for a SumoTable through chained setters, each of which stores one value and
 * returns the same builder, and then passes all of them to the SumoTable constructor in build().
 * Until a setter is called, every flag stays false and the context, the limits and the callbacks
 * stay null. Setters can be called in any order, and a later call replaces an earlier value.
 * build() can be called more than once, and each call creates a new table from the values stored
 * at that moment.
 */
package com.selsavan.taka.model.sumotable

import android.content.Context

/**
 * Builder for [SumoTable]
 */
class SumoTableBuilder {
    /**
     * Each boolean option defaults to false and reaches SumoTable unchanged unless its setter is
     * called.
     */
    private var applyFormatting = false
    /**
     * Null is passed straight through to SumoTable, so what "no limit" means is decided there, not
     * here.
     */
    private var columnLimit: Int? = null
    private var compactDisplay = false
    private var context: Context? = null
    private var filterActionCallback: SumoTable.FilterActionCallback? = null
    private var hideRowNumbers = false
    private var isDarkMode = false
    private var limit = 0
    private var readOnly = false
    private var forceDrillable = false
    private var rowLimit: Int? = null
    private var searchableCallbacks: SumoTable.SearchableCallbacks? = null
    private var tableSizeCallbacks: SumoTable.TableSizeCallbacks? = null
    private var constrainHeight = false
    private var constrainWidth = false
    private var isPageLayout = false

    fun applyFormatting(applyFormatting: Boolean): SumoTableBuilder {
        this.applyFormatting = applyFormatting
        return this
    }

    /**
     * The arguments are positional and must stay in the order of SumoTable's constructor
     * parameters. Many of them are Booleans, so swapping two would still compile and would quietly
     * switch the wrong options.
     */
    fun build(): SumoTable {
        return SumoTable(
            context,
            rowLimit,
            columnLimit,
            searchableCallbacks,
            tableSizeCallbacks,
            filterActionCallback,
            applyFormatting,
            readOnly,
            forceDrillable,
            hideRowNumbers,
            compactDisplay,
            constrainWidth,
            constrainHeight,
            isPageLayout,
            isDarkMode
        )
    }

    fun columnLimit(columnLimit: Int?): SumoTableBuilder {
        this.columnLimit = columnLimit
        return this
    }

    fun compactDisplay(compactDisplay: Boolean): SumoTableBuilder {
        this.compactDisplay = compactDisplay
        return this
    }

    fun constrainHeight(constrainHeight: Boolean): SumoTableBuilder {
        this.constrainHeight = constrainHeight
        return this
    }

    fun constrainWidth(constrainWidth: Boolean): SumoTableBuilder {
        this.constrainWidth = constrainWidth
        return this
    }

    /**
     * The context is optional here; a null value is forwarded without any check.
     */
    fun context(context: Context?): SumoTableBuilder {
        this.context = context
        return this
    }

    fun filterActionCallback(filterActionCallback: SumoTable.FilterActionCallback?): SumoTableBuilder {
        this.filterActionCallback = filterActionCallback
        return this
    }

    fun forceDrillable(forceDrillable: Boolean): SumoTableBuilder {
        this.forceDrillable = forceDrillable
        return this
    }

    fun hideRowNumbers(hideRowNumbers: Boolean): SumoTableBuilder {
        this.hideRowNumbers = hideRowNumbers
        return this
    }

    fun isDarkMode(isDarkMode: Boolean): SumoTableBuilder {
        this.isDarkMode = isDarkMode
        return this
    }

    fun isPageLayout(isPageLayout: Boolean): SumoTableBuilder {
        this.isPageLayout = isPageLayout
        return this
    }

    fun readOnly(readOnly: Boolean): SumoTableBuilder {
        this.readOnly = readOnly
        return this
    }

    /**
     * This setter writes rowLimit, not the limit field. It takes a non-null Int, so once a row
     * limit is set on a builder, no setter shown here can reset it to null.
     */
    fun rowLimit(limit: Int): SumoTableBuilder {
        rowLimit = limit
        return this
    }

    fun searchableCallbacks(searchableCallbacks: SumoTable.SearchableCallbacks?): SumoTableBuilder {
        this.searchableCallbacks = searchableCallbacks
        return this
    }

    fun tableSizeCallbacks(tableSizeCallbacks: SumoTable.TableSizeCallbacks?): SumoTableBuilder {
        this.tableSizeCallbacks = tableSizeCallbacks
        return this
    }
}
