package com.selsavan.taka.events

/**
 * Field-less, non-data class, so instances compare by identity, not content.
 */
class TabBarChangedEvent
