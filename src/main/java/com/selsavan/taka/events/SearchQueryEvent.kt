/*
 * Immutable holder for a nullable query string, unchecked at construction.
 */
package com.selsavan.taka.events

class SearchQueryEvent(val query: String?)
