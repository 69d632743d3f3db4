package com.selsavan.taka.views.analyzer.sheets

/**
 * What a filter was added to (handleKnownFilterAdded); the sheet calls nothing on it.
 */
interface AnalyzerFilterListener
